package strat.domo.domodule.server.rest.dto.control;

/**
 * One parameter of a command to send: its id and its value as a hex string.
 */
public class ParameterValueDto {

    private Integer id;

    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
