/*
 * Builds REST DTOs from Domodule objects: the collection method creates a fresh HashSet and
 * converts each element with convertDomoduleToDto, which passes the descriptive fields straight to
 * the setters and turns the binary id into text. A null or empty collection yields an empty set.
 */
package strat.domo.domodule.server.rest.factory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.collections4.CollectionUtils;

import strat.domo.domodule.api.domodule.Domodule;
import strat.domo.domodule.server.rest.dto.domodules.DomoduleDto;

public final class DomoduleDtoFactory {

    // empty constructor to disable the default one and prevent its use
    private DomoduleDtoFactory() {
    }

    public static Set<DomoduleDto> convertDomodulesToDto(final Collection<Domodule> domodules) {

        final Set<DomoduleDto> dtos = new HashSet<DomoduleDto>();

        // isNotEmpty is false for null as well.
        if (CollectionUtils.isNotEmpty(domodules)) {
            for (final Domodule domodule : domodules) {
                dtos.add(convertDomoduleToDto(domodule));
            }
        }

        return dtos;
    }

    public static DomoduleDto convertDomoduleToDto(final Domodule domodule) {

        final DomoduleDto dto = new DomoduleDto();

        dto.setDescription(domodule.getDescription());
        dto.setFirmwareId(domodule.getFirmwareId());
        dto.setFirmwareName(domodule.getFirmwareName());
        dto.setFirmwareVersion(domodule.getFirmwareVersion());
        // encodeHexString writes two lowercase hex digits per byte, so the bytes 0x0A and 0xFF
        // become "0aff".
        dto.setId(Hex.encodeHexString(domodule.getId().getDomoduleId()));
        dto.setMetadata(domodule.getMetaData());
        dto.setModel(domodule.getModel());
        dto.setName(domodule.getName());

        return dto;
    }
}
