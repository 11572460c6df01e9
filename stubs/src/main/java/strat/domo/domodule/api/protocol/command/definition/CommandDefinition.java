// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command.definition;

import java.util.Set;

/**
 * A command of a command set, with the parameters it takes.
 */
public class CommandDefinition {

    private final byte commandId;

    private final String name;

    private final CommandType commandType;

    private final Set<CommandParameterDefinition> parameterDefinitions;

    /**
     * Set by the command set that holds this command.
     */
    CommandSetDefinition<?, ?> commandSet;

    public CommandDefinition(final byte commandId, final String name, final CommandType commandType,
            final CommandParameterDefinition... parameterDefinitions) {
        this.commandId = commandId;
        this.name = name;
        this.commandType = commandType;
        this.parameterDefinitions = Set.of(parameterDefinitions);
    }

    public byte getCommandId() {
        return commandId;
    }

    public String getName() {
        return name;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public Set<CommandParameterDefinition> getCommandParameterDefinitions() {
        return parameterDefinitions;
    }

    /**
     * The parameter of this command with this id, or null.
     */
    public CommandParameterDefinition getParameterDefinitionWithId(final byte parameterId) {
        return parameterDefinitions.stream().filter(parameter -> parameter.getParameterId() == parameterId)
                .findAny().orElse(null);
    }

    public CommandSetDefinition<?, ?> getCommandSet() {
        return commandSet;
    }
}
