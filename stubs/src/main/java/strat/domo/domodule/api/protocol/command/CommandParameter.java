// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command;

import strat.domo.domodule.api.protocol.command.definition.CommandParameterDefinition;

/**
 * A parameter value to send with a command; a null value is sent empty.
 */
public class CommandParameter {

    private final CommandParameterDefinition definition;

    private final byte[] value;

    public CommandParameter(final CommandParameterDefinition definition, final byte[] value) {
        this.definition = definition;
        this.value = value;
    }

    public CommandParameterDefinition getDefinition() {
        return definition;
    }

    public byte[] getValue() {
        return value;
    }
}
