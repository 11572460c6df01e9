/*
 * Plain bean for one parameter's id and name, nested both in a command and in a command set.
 */
package strat.domo.domodule.server.rest.dto.commands;

/**
 * A command parameter, its id exposed as 0 to 255.
 */
public class CommandParameterDto {

    private int id;

    private String name;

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
}
