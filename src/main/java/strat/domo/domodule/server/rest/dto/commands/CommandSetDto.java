/*
 * Bean for one command set as the API lists it. Its parameters and those of each command are
 * separate sets, so one command may list fewer than its set.
 */
package strat.domo.domodule.server.rest.dto.commands;

import java.util.Set;

/**
 * A command set with its commands and all of its parameters, its id exposed as 0 to 255.
 */
public class CommandSetDto {

    /**
     * An int, so the shutter set's id 0xA0 is listed as 160; the setter accepts any int.
     */
    private int id;

    private String name;

    private Set<CommandDto> commands;

    /**
     * The set's own parameters, apart from each command's: set 160 lists position and speed while
     * its stop command lists none.
     */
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

    public Set<CommandDto> getCommands() {
        return commands;
    }

    public void setCommands(final Set<CommandDto> commands) {
        this.commands = commands;
    }

    public Set<CommandParameterDto> getParameters() {
        return parameters;
    }

    public void setParameters(final Set<CommandParameterDto> parameters) {
        this.parameters = parameters;
    }
}
