package review.play;

/**
 * Carries the client and the task callback into the service request. It logs under its own tag.
 */
public final class RequestInstallCallback extends j6.d_2 {

    public final InAppReviewClient service;
    public final g7.d_2 logger = new g7.d_2("OnRequestInstallCallback");
    public final d6.g_2 callback;

    public RequestInstallCallback(InAppReviewClient service,
                                  d6.g_2 callback) {
        this.service = service;
        this.callback = callback;
    }
}
