package strat.domo.domodule.server.exceptions;

/**
 * Exception launch when a reference to an unknown CommandSet is found.
 *
 */
public class UnknownCommandSetException extends Exception {

	/**
	 * Checked exception; ControlResources turns it into a 400 response carrying its message.
	 */
	public UnknownCommandSetException() {
		super();
	}

	public UnknownCommandSetException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public UnknownCommandSetException(final String message) {
		super(message);
	}

	public UnknownCommandSetException(final Throwable cause) {
		super(cause);
	}

}
