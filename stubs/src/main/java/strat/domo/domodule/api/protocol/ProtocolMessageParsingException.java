// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol;

/**
 * Thrown when a message's payload can't be read in its protocol.
 */
public class ProtocolMessageParsingException extends Exception {

    public ProtocolMessageParsingException(final String message) {
        super(message);
    }
}
