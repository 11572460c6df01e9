// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol;

import strat.domo.domodule.api.protocol.command.CommandSetDefinitionManager;

/**
 * Gives the message factory of each known protocol. The command protocol is the only one.
 */
public class ProtocolMessageFactoryManager {

    private final ProtocolMessageFactory commandMessageFactory;

    public ProtocolMessageFactoryManager(final CommandSetDefinitionManager commandSetManager) {
        commandMessageFactory = new ProtocolMessageFactory(commandSetManager);
    }

    /**
     * The command protocol's factory for its id, null for any other id.
     */
    public ProtocolMessageFactory getProtocolMessageFactoryFromProtocolId(final byte protocolId) {
        return protocolId == ProtocolMessageFactory.COMMAND_PROTOCOL_ID ? commandMessageFactory : null;
    }
}
