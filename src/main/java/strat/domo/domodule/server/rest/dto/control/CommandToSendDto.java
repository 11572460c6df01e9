/*
 * Describes one command to dispatch: the target domodule ids as strings, the command set and
 * command ids, and the parameter values.
 */
package strat.domo.domodule.server.rest.dto.control;

import java.util.List;
import java.util.Set;

public class CommandToSendDto {

    private Set<String> domoduleIds;

    /**
     * Boxed Integer ids stay null when absent from the input, unlike a primitive int, which would
     * default to 0.
     */
    private Integer commandSetId;

    private Integer commandId;

    /**
     * A List, unlike the id Set, keeps parameter order and allows repeated entries.
     */
    private List<ParameterValueDto> parameters;

    public Set<String> getDomoduleIds() {
        return domoduleIds;
    }

    public void setDomoduleIds(final Set<String> domoduleIds) {
        this.domoduleIds = domoduleIds;
    }

    public Integer getCommandSetId() {
        return commandSetId;
    }

    public void setCommandSetId(final Integer commandSetId) {
        this.commandSetId = commandSetId;
    }

    public Integer getCommandId() {
        return commandId;
    }

    public void setCommandId(final Integer commandId) {
        this.commandId = commandId;
    }

    public List<ParameterValueDto> getParameters() {
        return parameters;
    }

    public void setParameters(final List<ParameterValueDto> parameters) {
        this.parameters = parameters;
    }
}
