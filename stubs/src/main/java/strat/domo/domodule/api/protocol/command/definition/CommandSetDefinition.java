// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command.definition;

import java.util.Set;

/**
 * A command set: its commands and all the parameters they take.
 */
public class CommandSetDefinition<C extends CommandDefinition, P extends CommandParameterDefinition> {

    private final byte commandSetId;

    private final String name;

    private final Set<P> parameterDefinitions;

    private final Set<C> commandDefinitions;

    public CommandSetDefinition(final byte commandSetId, final String name, final Set<P> parameterDefinitions,
            final Set<C> commandDefinitions) {
        this.commandSetId = commandSetId;
        this.name = name;
        this.parameterDefinitions = parameterDefinitions;
        this.commandDefinitions = commandDefinitions;
        for (final C command : commandDefinitions) {
            command.commandSet = this;
        }
    }

    public byte getCommandSetId() {
        return commandSetId;
    }

    public String getName() {
        return name;
    }

    public Set<C> getCommandDefinitions() {
        return commandDefinitions;
    }

    public Set<P> getCommandParameterDefinitions() {
        return parameterDefinitions;
    }

    /**
     * The command of this set with this id, or null.
     */
    public C getCommandDefinitionFromId(final byte commandId) {
        return commandDefinitions.stream().filter(command -> command.getCommandId() == commandId).findAny()
                .orElse(null);
    }
}
