/*
 * Serves the read-only list of known command sets. On GET commandSets/list it asks the command set
 * definition manager for all sets, converts them to DTOs through the factory and wraps them in a
 * result object returned as JSON with status 200.
 */
package strat.domo.domodule.server.rest;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import strat.domo.domodule.api.protocol.command.CommandSetDefinitionManager;
import strat.domo.domodule.server.rest.dto.commands.CommandSetDto;
import strat.domo.domodule.server.rest.dto.commands.GetCommandSetsResultDto;
import strat.domo.domodule.server.rest.factory.CommandSetDtoFactory;

/**
 * Services resources for /commandSets.
 *
 */
@Singleton
@Path("commandSets")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class CommandSetResources extends AbstractResource {

	private CommandSetDefinitionManager commandSetDefinitionManager;

	@Inject
	public CommandSetResources(final CommandSetDefinitionManager commandSetDefinitionManager) {
		this.commandSetDefinitionManager = commandSetDefinitionManager;
	}

	@GET
	@Path("list")
	public Response getCommandSets() {
		Set<CommandSetDto> commandSetsDto = CommandSetDtoFactory.convertCommandSetsToDto(commandSetDefinitionManager
				.getCommandSets());

		GetCommandSetsResultDto result = new GetCommandSetsResultDto();
		// Wrapping the set in a result object makes the response body a JSON object rather than a
		// bare array.
		result.setCommandSets(commandSetsDto);

		return Response.ok(result).build();
	}
}
