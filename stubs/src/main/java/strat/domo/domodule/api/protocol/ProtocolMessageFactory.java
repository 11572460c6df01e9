// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol;

import java.util.Arrays;
import java.util.StringJoiner;

import org.apache.commons.codec.binary.Hex;

import strat.domo.domodule.api.message.DomoduleMessage;
import strat.domo.domodule.api.protocol.command.CommandSetDefinitionManager;
import strat.domo.domodule.api.protocol.command.definition.CommandDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandParameterDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandSetDefinition;

/**
 * Parses the messages of the command protocol, whose payload is the command set id, the command id,
 * then each parameter as its id, its length and its bytes.
 */
public class ProtocolMessageFactory {

    public static final byte COMMAND_PROTOCOL_ID = 0x01;

    private final CommandSetDefinitionManager commandSetManager;

    public ProtocolMessageFactory(final CommandSetDefinitionManager commandSetManager) {
        this.commandSetManager = commandSetManager;
    }

    /**
     * Gives the message with a toString() such as "shutter.move(position=0a1f, speed=05)".
     */
    public DomoduleMessage parseMessage(final DomoduleMessage message) throws ProtocolMessageParsingException {
        final byte[] payload = message.getPayload();
        if (payload.length < 2) {
            throw new ProtocolMessageParsingException("Payload cut short.");
        }

        final CommandSetDefinition<?, ?> commandSet = commandSetManager.getCommandSetFromId(payload[0]);
        if (commandSet == null) {
            throw new ProtocolMessageParsingException("Unknown command set " + (payload[0] & 0xFF) + ".");
        }
        final CommandDefinition command = commandSet.getCommandDefinitionFromId(payload[1]);
        if (command == null) {
            throw new ProtocolMessageParsingException("Unknown command " + (payload[1] & 0xFF) + ".");
        }

        final StringJoiner text = new StringJoiner(", ", commandSet.getName() + "." + command.getName() + "(", ")");
        int index = 2;
        while (index < payload.length) {
            final CommandParameterDefinition parameter = command.getParameterDefinitionWithId(payload[index]);
            if (parameter == null) {
                throw new ProtocolMessageParsingException("Unknown parameter " + (payload[index] & 0xFF) + ".");
            }
            final int end = index + 2 + (index + 1 < payload.length ? payload[index + 1] & 0xFF : 0);
            if (end > payload.length) {
                throw new ProtocolMessageParsingException("Payload cut short.");
            }
            text.add(parameter.getName() + "=" + Hex.encodeHexString(Arrays.copyOfRange(payload, index + 2, end)));
            index = end;
        }

        return new DomoduleMessage(message.getProtocolId(), message.getSrcDomoduleId(), message.getDstDomoduleId(),
                payload) {

            @Override
            public String toString() {
                return text.toString();
            }
        };
    }
}
