// Stands in for the domodule API, a library that no registry serves (see README).
package strat.domo.domodule.api.protocol.command.definition;

/**
 * A parameter that commands of a command set take.
 */
public class CommandParameterDefinition {

    private final byte parameterId;

    private final String name;

    public CommandParameterDefinition(final byte parameterId, final String name) {
        this.parameterId = parameterId;
        this.name = name;
    }

    public byte getParameterId() {
        return parameterId;
    }

    public String getName() {
        return name;
    }
}
