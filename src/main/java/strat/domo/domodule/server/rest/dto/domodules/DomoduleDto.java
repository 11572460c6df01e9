/*
 * Bean that mirrors one registered domodule for JSON. Every field is a String, including the id
 * and the firmware id, and the setters store values with no checks. The JSON property names follow
 * these fields, which is what the tests compare against.
 */
package strat.domo.domodule.server.rest.dto.domodules;

/**
 * A domodule as the API describes it, its id in lowercase hex.
 */
public class DomoduleDto {

    /**
     * Hex text in lowercase: an answer line starting with 0AFF is listed as 0aff, so clients
     * should match ids in lowercase.
     */
    private String id;

    private String name;

    private String description;

    private String model;

    /**
     * Text such as a0, not a number, so it is shown exactly as the domodule gave it.
     */
    private String firmwareId;

    private String firmwareName;

    /**
     * Compared on each discovery along with the other fields; a change from 2.0.1 to 2.1.0 yields
     * a domoduleUpdated event.
     */
    private String firmwareVersion;

    /**
     * Spelled metadata here even though the domodule's getter is getMetaData; the JSON key follows
     * this bean.
     */
    private String metadata;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getModel() {
        return model;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(final String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public void setFirmwareName(final String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(final String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(final String metadata) {
        this.metadata = metadata;
    }
}
