package app.session;

import base.SessionBase;

/**
 * Abstract SessionBase subclass whose only fixed behaviour is passing 1 to the superclass
 * constructor.
 */
public abstract class BaseSessionHandler extends SessionBase {
    public BaseSessionHandler() {
        super(1);
    }
}
