package net.torririo.mongo.watcher.exception;

/**
 * mongodb watcher exception.
 *
 *
 */
public class MongoWatcherException extends Exception {

	private static final long serialVersionUID = 1L;

	/** error msg code */
	private int errMessageCode = MongoWatcherException.Status.etc_err.getMsgCode();

	/** error msg */
	private String errMessage;

	/**
	 * mongo watcher error status.
	 * 
	 * 
	 */
	public enum Status {
		/** code */
		mongo_connect_err(1000), etc_err (5000);

		/** code */
		private final int msgCode;

		private Status(int msgCode) {
			this.msgCode = msgCode;
		}

		public int getMsgCode() {
			return msgCode;
		}
	}

	/**
	 * MongoWatcherException.
	 * 
	 * @param errMessage
	 *            error message
	 */
	public MongoWatcherException(String errMessage) {
		// This constructor stores the text only in errMessage, not as the Throwable message, so
		// getMessage() gives null.
		super();
		this.errMessage = errMessage;
	}

	/**
	 * MongoWatcherException.
	 * 
	 * @param e
	 *            exception
	 * @param status
	 *            status code.
	 */
	public MongoWatcherException(Exception e, MongoWatcherException.Status status) {
		// errMessage stays null here. The text is available through the wrapped cause.
		super(e);
		errMessageCode = status.getMsgCode();
	}

	/**
	 * get error msg code.
	 * 
	 * @return err code.
	 */
	public int getErrMessageCode() {
		return errMessageCode;
	}

	/**
	 * get error msg.
	 * 
	 * @return error msg.
	 */
	public String getErrMessage() {
		return errMessage;
	}

}
