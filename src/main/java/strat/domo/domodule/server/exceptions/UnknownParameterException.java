package strat.domo.domodule.server.exceptions;

/**
 * Exception launch when a reference to an unknown Parameter is found.
 *
 */
public class UnknownParameterException extends Exception {

	/**
	 * Checked exception; ControlResources turns it into a 400 response carrying its message.
	 */
	public UnknownParameterException() {
		super();
	}

	public UnknownParameterException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public UnknownParameterException(final String message) {
		super(message);
	}

	public UnknownParameterException(final Throwable cause) {
		super(cause);
	}

}
