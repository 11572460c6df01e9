// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command;

import java.util.Set;

import strat.domo.domodule.api.protocol.command.definition.CommandDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandParameterDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandSetDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandType;

/**
 * The command sets that the domodules understand.
 */
public class CommandSetDefinitionManager {

    private final Set<CommandSetDefinition<?, ?>> commandSets;

    public CommandSetDefinitionManager() {
        final CommandParameterDefinition state = new CommandParameterDefinition((byte) 0x01, "state");
        final CommandParameterDefinition position = new CommandParameterDefinition((byte) 0x01, "position");
        final CommandParameterDefinition speed = new CommandParameterDefinition((byte) 0x02, "speed");

        commandSets = Set.of(new CommandSetDefinition<>((byte) 0x01, "light", Set.of(state), Set.of(
                new CommandDefinition((byte) 0x01, "switch", CommandType.REQUEST, state),
                new CommandDefinition((byte) 0x02, "state", CommandType.RESPONSE, state))),
                new CommandSetDefinition<>((byte) 0xA0, "shutter", Set.of(position, speed), Set.of(
                        new CommandDefinition((byte) 0x01, "move", CommandType.REQUEST, position, speed),
                        new CommandDefinition((byte) 0x02, "stop", CommandType.REQUEST),
                        new CommandDefinition((byte) 0x03, "moved", CommandType.NOTIFICATION, position))));
    }

    /**
     * The command set with this id, or null.
     */
    public CommandSetDefinition<?, ?> getCommandSetFromId(final byte commandSetId) {
        return commandSets.stream().filter(commandSet -> commandSet.getCommandSetId() == commandSetId).findAny()
                .orElse(null);
    }

    public Set<CommandSetDefinition<?, ?>> getCommandSets() {
        return commandSets;
    }
}
