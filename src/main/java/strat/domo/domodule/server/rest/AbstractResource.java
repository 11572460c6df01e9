/*
 * Base class for the REST resources. It gives them two shared helpers: one turns an exception into
 * an error DTO, and one pushes a DTO as a named JSON server-sent event to every subscriber of a
 * broadcaster.
 */
package strat.domo.domodule.server.rest;

import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.media.sse.OutboundEvent;
import org.glassfish.jersey.media.sse.SseBroadcaster;

import strat.domo.domodule.server.rest.dto.ErrorDto;

/**
 * Abstract resources bean.
 *
 */
public class AbstractResource {

	protected ErrorDto getErrorDtoFromException(final Exception e) {
		ErrorDto error = new ErrorDto();
		error.setMessage(e.getMessage());
		// The type is the fully qualified class name, for example java.io.IOException.
		error.setType(e.getClass().getName());

		return error;
	}

	protected <T> void sendEvent(final SseBroadcaster eventsBroadcaster, final String eventName, final T dto) {
		final OutboundEvent.Builder eventBuilder = new OutboundEvent.Builder();
		eventBuilder.mediaType(MediaType.APPLICATION_JSON_TYPE);
		eventBuilder.data(dto);
		eventBuilder.name(eventName);
		eventsBroadcaster.broadcast(eventBuilder.build());
	}

}
