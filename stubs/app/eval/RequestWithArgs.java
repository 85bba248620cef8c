package app.eval;

import java.util.ArrayList;

/**
 * Stands in for a command of play-services-measurement's expression interpreter (not served): its
 * name and arguments.
 */
public class RequestWithArgs extends Request {

    public final String name;
    public final ArrayList<Request> args;

    public RequestWithArgs(String name, ArrayList<Request> args) {
        this.name = name;
        this.args = args;
    }
}
