/*
 * Converts command-set definitions into REST DTOs by walking the tree top-down: each set becomes a
 * CommandSetDto holding its commands and its set-level parameters, and each command holds its own
 * parameters. Every plural method builds a fresh HashSet and hands each element to the matching
 * singular method, so callers get an empty set rather than null for missing input. Numeric ids of
 * sets, commands and parameters are all masked to their low eight bits.
 */
package strat.domo.domodule.server.rest.factory;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

import strat.domo.domodule.api.protocol.command.definition.CommandDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandParameterDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandSetDefinition;
import strat.domo.domodule.server.rest.dto.commands.CommandDto;
import strat.domo.domodule.server.rest.dto.commands.CommandParameterDto;
import strat.domo.domodule.server.rest.dto.commands.CommandSetDto;
import strat.domo.domodule.server.rest.dto.commands.CommandTypeDto;

public final class CommandSetDtoFactory {

    // empty constructor to disable the default one and prevent its use
    private CommandSetDtoFactory() {
    }

    public static Set<CommandSetDto> convertCommandSetsToDto(final Set<CommandSetDefinition<?, ?>> commandSets) {

        final Set<CommandSetDto> dtos = new HashSet<CommandSetDto>();

        // isNotEmpty is also false for null, so a null or empty input returns the new empty set,
        // never null.
        if (CollectionUtils.isNotEmpty(commandSets)) {
            for (final CommandSetDefinition<?, ?> commandSetDefinition : commandSets) {
                dtos.add(convertCommandSetToDto(commandSetDefinition));
            }
        }

        return dtos;
    }

    public static CommandSetDto convertCommandSetToDto(final CommandSetDefinition<?, ?> commandSet) {

        final CommandSetDto dto = new CommandSetDto();

        // Masking with 0xFF keeps the low eight bits, giving an id in 0..255; for example, -1
        // becomes 255.
        dto.setId(commandSet.getCommandSetId() & 0xFF);
        dto.setName(commandSet.getName());

        dto.setCommands(convertCommandsToDto(commandSet.getCommandDefinitions()));
        // Set-level parameters use the same converter as each command's own parameters, so both
        // levels share one DTO shape.
        dto.setParameters(convertParametersToDto(commandSet.getCommandParameterDefinitions()));

        return dto;
    }

    public static Set<CommandDto> convertCommandsToDto(final Set<? extends CommandDefinition> commands) {

        final Set<CommandDto> dtos = new HashSet<CommandDto>();

        if (CollectionUtils.isNotEmpty(commands)) {
            for (final CommandDefinition commandDefinition : commands) {
                dtos.add(convertCommandToDto(commandDefinition));
            }
        }

        return dtos;
    }

    public static CommandDto convertCommandToDto(final CommandDefinition command) {

        final CommandDto dto = new CommandDto();

        dto.setId(command.getCommandId() & 0xFF);
        dto.setName(command.getName());
        // Types are matched by constant name: a source name other than REQUEST, RESPONSE or
        // NOTIFICATION makes valueOf throw IllegalArgumentException.
        dto.setType(CommandTypeDto.valueOf(command.getCommandType().name()));

        dto.setParameters(convertParametersToDto(command.getCommandParameterDefinitions()));

        return dto;
    }

    public static Set<CommandParameterDto> convertParametersToDto(final Set<? extends CommandParameterDefinition> parameters) {

        final Set<CommandParameterDto> dtos = new HashSet<CommandParameterDto>();

        if (CollectionUtils.isNotEmpty(parameters)) {
            for (final CommandParameterDefinition commandParameterDefinition : parameters) {
                dtos.add(convertParameterToDto(commandParameterDefinition));
            }
        }

        return dtos;
    }

    public static CommandParameterDto convertParameterToDto(final CommandParameterDefinition parameter) {

        final CommandParameterDto dto = new CommandParameterDto();

        // Same 0xFF masking as the set and command ids, so the parameter id also lies in 0..255.
        dto.setId(parameter.getParameterId() & 0xFF);
        dto.setName(parameter.getName());

        return dto;
    }
}
