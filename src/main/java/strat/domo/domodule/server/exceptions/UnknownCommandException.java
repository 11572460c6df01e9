package strat.domo.domodule.server.exceptions;

/**
 * Exception launch when a reference to an unknown Command is found.
 *
 */
public class UnknownCommandException extends Exception {

	/**
	 * Checked exception; ControlResources turns it into a 400 response carrying its message.
	 */
	public UnknownCommandException() {
		super();
	}

	public UnknownCommandException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public UnknownCommandException(final String message) {
		super(message);
	}

	public UnknownCommandException(final Throwable cause) {
		super(cause);
	}

}
