// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.domodule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import net.engio.mbassy.bus.MBassador;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import strat.domo.domodule.api.impl.DomoduleNetworkStandIn;
import strat.domo.domodule.api.impl.event.DomoduleMessageReceivedEvent;
import strat.domo.domodule.api.impl.event.DomoduleMessageSentEvent;
import strat.domo.domodule.api.message.DomoduleMessage;
import strat.domo.domodule.api.protocol.ProtocolMessageFactory;
import strat.domo.domodule.api.protocol.command.CommandParameter;
import strat.domo.domodule.api.protocol.command.definition.CommandDefinition;

/**
 * A domodule that answered a discovery, and the way to send it commands.
 */
public class Domodule {

    /**
     * The source of the messages that the server sends.
     */
    private static final DomoduleId SERVER_ID = new DomoduleId(new byte[] { 0 });

    private final MBassador<Object> eventBus;

    private final DomoduleId id;

    private final String name;

    private final String description;

    private final String model;

    private final String firmwareId;

    private final String firmwareName;

    private final String firmwareVersion;

    private final String metaData;

    /**
     * Reads a discovery answer: id in hex;name;description;model;firmwareId;firmwareName;firmwareVersion;metadata.
     */
    public Domodule(final String answer, final MBassador<Object> eventBus) throws DecoderException {
        final String[] fields = answer.split(";", -1);
        this.eventBus = eventBus;
        id = new DomoduleId(Hex.decodeHex(fields[0]));
        name = fields[1];
        description = fields[2];
        model = fields[3];
        firmwareId = fields[4];
        firmwareName = fields[5];
        firmwareVersion = fields[6];
        metaData = fields[7];
    }

    public DomoduleId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getModel() {
        return model;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMetaData() {
        return metaData;
    }

    /**
     * Sends one command protocol message whose payload is the command set id, the command id, then
     * each parameter as its id, its length and its bytes (a null value has length 0). The message
     * and the domodule's answer are published on the bus.
     */
    public void sendCommand(final CommandDefinition command, final List<CommandParameter> parameters)
            throws IOException {
        final ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(command.getCommandSet().getCommandSetId());
        payload.write(command.getCommandId());
        for (final CommandParameter parameter : parameters) {
            final byte[] value = parameter.getValue() != null ? parameter.getValue() : new byte[0];
            payload.write(parameter.getDefinition().getParameterId());
            payload.write(value.length);
            payload.write(value);
        }

        final DomoduleMessage message = new DomoduleMessage(ProtocolMessageFactory.COMMAND_PROTOCOL_ID, SERVER_ID,
                id, payload.toByteArray());
        eventBus.publish(new DomoduleMessageSentEvent(message));
        eventBus.publish(new DomoduleMessageReceivedEvent(DomoduleNetworkStandIn.send(message)));
    }
}
