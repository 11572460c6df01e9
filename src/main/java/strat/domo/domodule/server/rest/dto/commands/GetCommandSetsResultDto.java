/*
 * Response body for a command-set query, pairing a set of CommandSetDto with an ErrorDto; both
 * fields stay null until their setters are called, so readers must check each.
 */
package strat.domo.domodule.server.rest.dto.commands;

import java.util.Set;

import strat.domo.domodule.server.rest.dto.ErrorDto;

public class GetCommandSetsResultDto {

    private Set<CommandSetDto> commandSets;

    private ErrorDto error;

    public Set<CommandSetDto> getCommandSets() {
        return commandSets;
    }

    public void setCommandSets(final Set<CommandSetDto> commandSets) {
        this.commandSets = commandSets;
    }

    public ErrorDto getError() {
        return error;
    }

    public void setError(final ErrorDto error) {
        this.error = error;
    }
}
