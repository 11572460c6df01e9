/*
 * Plain bean bound to JSON for one command. Each field has a getter and a setter that store and
 * return the value with no checks, so any int id and null name, type or parameters pass through as
 * set.
 */
package strat.domo.domodule.server.rest.dto.commands;

import java.util.Set;

/**
 * A command with its type and the parameters it takes, its id exposed as 0 to 255.
 */
public class CommandDto {

    /**
     * Kept as an int rather than a byte so that a command set id such as 0xA0 reads 160 and not
     * -96; the setter accepts any int.
     */
    private int id;

    private String name;

    private CommandTypeDto type;

    private Set<CommandParameterDto> parameters;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public CommandTypeDto getType() {
        return type;
    }

    public void setType(final CommandTypeDto type) {
        this.type = type;
    }

    public Set<CommandParameterDto> getParameters() {
        return parameters;
    }

    public void setParameters(final Set<CommandParameterDto> parameters) {
        this.parameters = parameters;
    }
}
