package com.google.android.gms.measurement.internal;

import app.measurement.UploadService;

/**
 * Stands in for play-services-measurement's service core (not served): the owner of its store,
 * with its logger.
 */
public class e_2 {

    private final UploadService.Logger logger = new UploadService.Logger();

    public UploadService.Logger c0() {
        return logger;
    }
}
