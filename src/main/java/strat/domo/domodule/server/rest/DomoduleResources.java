/*
 * Exposes the domodule registry over REST. GET domodules/discover starts a discovery run, GET
 * domodules/list returns the registered domodules as DTOs, and GET domodules/events opens a
 * server-sent event stream. The instance subscribes itself to the MBassador event bus, and each
 * registered, unregistered or updated event is converted to a DTO holding the domodule and
 * broadcast under its own event name to the open streams. Only the discovery call has an error
 * response: a 500 when starting fails.
 */
package strat.domo.domodule.server.rest;

import java.io.IOException;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.engio.mbassy.bus.MBassador;
import net.engio.mbassy.listener.Handler;

import org.glassfish.jersey.media.sse.EventOutput;
import org.glassfish.jersey.media.sse.SseBroadcaster;
import org.glassfish.jersey.media.sse.SseFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import strat.domo.domodule.api.impl.event.DomoduleRegisteredEvent;
import strat.domo.domodule.api.impl.event.DomoduleUnregisteredEvent;
import strat.domo.domodule.api.impl.event.DomoduleUpdatedEvent;
import strat.domo.domodule.api.manager.DiscoveryManager;
import strat.domo.domodule.api.manager.DomoduleManager;
import strat.domo.domodule.server.rest.dto.domodules.DiscoverResultDto;
import strat.domo.domodule.server.rest.dto.domodules.DomoduleDto;
import strat.domo.domodule.server.rest.dto.domodules.DomoduleRegisteredEventDto;
import strat.domo.domodule.server.rest.dto.domodules.DomoduleUnregisteredEventDto;
import strat.domo.domodule.server.rest.dto.domodules.DomoduleUpdatedEventDto;
import strat.domo.domodule.server.rest.dto.domodules.GetDomodulesResultDto;
import strat.domo.domodule.server.rest.factory.DomoduleDtoFactory;

/**
 * Services resources for /domodules.
 *
 */
@Singleton
@Path("domodules")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class DomoduleResources extends AbstractResource {

	private static final Logger LOGGER = LoggerFactory.getLogger(DomoduleResources.class);

	/**
	 * This broadcaster is separate from the one in ControlResources, so clients subscribed here
	 * get only registry changes.
	 */
	private SseBroadcaster eventsBroadcaster;
	private DomoduleManager domoduleManager;
	private DiscoveryManager discoveryManager;

	@Inject
	public DomoduleResources(final MBassador<Object> eventBus, final DomoduleManager domoduleManager,
			final DiscoveryManager discoveryManager) {
		this.domoduleManager = domoduleManager;
		this.discoveryManager = discoveryManager;
		eventsBroadcaster = new SseBroadcaster();
		// Subscribing is done last so the handlers never see a null broadcaster.
		eventBus.subscribe(this);
	}

	@GET
	@Path("discover")
	public Response startDiscovery() {
		Response response = null;
		DiscoverResultDto resultDto = new DiscoverResultDto();

		try {
			// The success body is the result object with no error set, and it lists no domodules.
			discoveryManager.discoverDomodules();

			response = Response.ok(resultDto).build();
		} catch (IOException e) {
			// The failure is logged as well as returned because it comes from the server side
			// rather than from the request.
			LOGGER.error("Fail discovery start.", e);

			resultDto.setError(getErrorDtoFromException(e));

			response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(resultDto).build();
		}

		return response;
	}

	@GET
	@Path("list")
	public Response getDomodules() {
		Set<DomoduleDto> domodulesDto = DomoduleDtoFactory.convertDomodulesToDto(domoduleManager
				.getRegsiteredDomodules());

		GetDomodulesResultDto result = new GetDomodulesResultDto();
		result.setDomodules(domodulesDto);

		return Response.ok(result).build();
	}

	@GET
	@Path("events")
	@Produces(SseFeature.SERVER_SENT_EVENTS)
	public EventOutput subscribeEvents() {
		final EventOutput eventOutput = new EventOutput();
		// Each client gets its own output, added to the shared broadcaster.
		eventsBroadcaster.add(eventOutput);

		return eventOutput;
	}

	@Handler
	public void onRegistered(final DomoduleRegisteredEvent event) {
		DomoduleRegisteredEventDto dto = new DomoduleRegisteredEventDto();
		// The three handlers differ only in event type, DTO class and event name, and a client
		// tells them apart by the event name.
		dto.setDomodule(DomoduleDtoFactory.convertDomoduleToDto(event.getDomodule()));

		sendEvent(eventsBroadcaster, "domoduleRegistered", dto);
	}

	@Handler
	public void onUnregistered(final DomoduleUnregisteredEvent event) {
		DomoduleUnregisteredEventDto dto = new DomoduleUnregisteredEventDto();
		dto.setDomodule(DomoduleDtoFactory.convertDomoduleToDto(event.getDomodule()));

		sendEvent(eventsBroadcaster, "domoduleUnregistered", dto);
	}

	@Handler
	public void onUpdate(final DomoduleUpdatedEvent event) {
		DomoduleUpdatedEventDto dto = new DomoduleUpdatedEventDto();
		dto.setDomodule(DomoduleDtoFactory.convertDomoduleToDto(event.getDomodule()));

		sendEvent(eventsBroadcaster, "domoduleUpdated", dto);
	}

}
