/*
 * An unchecked exception for HTTP communication failures, with a nested subtype for when the
 * server cannot be reached. Because it is a RuntimeException, callers need not declare or catch
 * it, and they can catch the subtype on its own or through its parent.
 */
package net.torririo.mongo.watcher.httpclient;

/**
 *
 * Communication Exception class.
 */
public class CommunicationException extends RuntimeException {

    private static final long serialVersionUID = 838078168721623502L;

    public CommunicationException(String msg) {
        super(msg);
    }

    public CommunicationException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * <pre>
     * Server 가 문제가 있어서 연결을 할수 없을 때 나오는 Exception
     * </pre>
     *
     */
    public static class CannotConnectServer extends CommunicationException {

        private static final long serialVersionUID = -4415279469780082174L;

        public CannotConnectServer(String msg) {
            super(msg);
        }

        public CannotConnectServer(String msg, Throwable t) {
            super(msg, t);
        }
    }
}
