/*
 * Lets clients send commands to domodules and follow their message traffic live. A POST to
 * control/command/send resolves the target domodules, validates the command set, command and
 * parameters against the definition manager, then sends the command to each target; validation or
 * decoding failures become a 400 with an error DTO. The instance subscribes itself to the
 * MBassador event bus, and its handlers turn sent and received domodule messages into JSON
 * server-sent events pushed to clients connected to control/events. A received message is parsed
 * by the protocol factory matching its protocol id when one exists.
 */
package strat.domo.domodule.server.rest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.engio.mbassy.bus.MBassador;
import net.engio.mbassy.listener.Handler;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.glassfish.jersey.media.sse.EventOutput;
import org.glassfish.jersey.media.sse.SseBroadcaster;
import org.glassfish.jersey.media.sse.SseFeature;

import strat.domo.domodule.api.domodule.Domodule;
import strat.domo.domodule.api.impl.event.DomoduleMessageReceivedEvent;
import strat.domo.domodule.api.impl.event.DomoduleMessageSentEvent;
import strat.domo.domodule.api.manager.DomoduleManager;
import strat.domo.domodule.api.message.DomoduleMessage;
import strat.domo.domodule.api.protocol.ProtocolMessageFactory;
import strat.domo.domodule.api.protocol.ProtocolMessageFactoryManager;
import strat.domo.domodule.api.protocol.ProtocolMessageParsingException;
import strat.domo.domodule.api.protocol.command.CommandParameter;
import strat.domo.domodule.api.protocol.command.CommandSetDefinitionManager;
import strat.domo.domodule.api.protocol.command.definition.CommandDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandParameterDefinition;
import strat.domo.domodule.api.protocol.command.definition.CommandSetDefinition;
import strat.domo.domodule.server.exceptions.UnknownCommandException;
import strat.domo.domodule.server.exceptions.UnknownCommandSetException;
import strat.domo.domodule.server.exceptions.UnknownParameterException;
import strat.domo.domodule.server.rest.dto.control.CommandToSendDto;
import strat.domo.domodule.server.rest.dto.control.DomoduleMessageReceivedEventDto;
import strat.domo.domodule.server.rest.dto.control.ParameterValueDto;
import strat.domo.domodule.server.rest.dto.control.SendDomoduleMessageEventDto;
import strat.domo.domodule.server.rest.dto.control.SendRequestResultDto;
import strat.domo.domodule.server.rest.factory.MessageDtoFactory;

/**
 * Services resources for /control.
 *
 */
@Singleton
@Path("control")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class ControlResources extends AbstractResource {

	/**
	 * There is one broadcaster for the singleton instance, so every events subscriber receives
	 * every message event.
	 */
	private SseBroadcaster eventsBroadcaster;
	private DomoduleManager domoduleManager;
	private CommandSetDefinitionManager commandSetManager;
	private ProtocolMessageFactoryManager protocolManager;

	@Inject
	public ControlResources(final MBassador<Object> eventBus, final DomoduleManager domoduleManager,
			final CommandSetDefinitionManager commandSetManager, final ProtocolMessageFactoryManager protocolManager) {
		this.domoduleManager = domoduleManager;
		this.commandSetManager = commandSetManager;
		eventsBroadcaster = new SseBroadcaster();
		this.protocolManager = protocolManager;
		// Subscribing last means the handlers only run once every field they use, including the
		// broadcaster and the protocol manager, is set.
		eventBus.subscribe(this);
	}

	@POST
	@Path("command/send")
	public Response sendCommand(final CommandToSendDto commandToSend) {
		SendRequestResultDto result = new SendRequestResultDto();
		Response response = null;
		// This runs before the try. IDs with no registered domodule are dropped, so a request
		// naming only unknown IDs still validates the command and answers 200 without sending
		// anything.
		final Set<Domodule> domodules = getDomodulesFromIds(commandToSend);

		try {
			sendCommandToDomodules(commandToSend, domodules);

			response = Response.ok(result).build();
		} catch (IOException | UnknownParameterException | UnknownCommandException | UnknownCommandSetException
				| DecoderException e) {
			result.setError(getErrorDtoFromException(e));
			// Unknown IDs, bad hex and send failures all share status 400; the body carries the
			// exception message and class name.
			response = Response.status(Response.Status.BAD_REQUEST).entity(result).build();
		}

		return response;
	}

	@GET
	@Path("events")
	@Produces(SseFeature.SERVER_SENT_EVENTS)
	public EventOutput subscribeEvents() {
		final EventOutput eventOutput = new EventOutput();
		// The returned output is added to the shared broadcaster, which writes each later event to
		// it.
		eventsBroadcaster.add(eventOutput);

		return eventOutput;
	}

	@Handler
	public void onMessageSent(final DomoduleMessageSentEvent event) {
		SendDomoduleMessageEventDto dto = MessageDtoFactory.convertSendDomoduleMessageEventToDto(event
				.getDomoduleMessage());

		sendEvent(eventsBroadcaster, "messageSent", dto);
	}

	@Handler
	public void onMessageReceived(final DomoduleMessageReceivedEvent event) {
		DomoduleMessage message = null;

		// The protocol id selects the parser. When no factory exists for it, or when parsing
		// throws, message stays null and the raw message is used below.
		final ProtocolMessageFactory messageFactory = protocolManager.getProtocolMessageFactoryFromProtocolId(event
				.getDomoduleMessage().getProtocolId());
		if (messageFactory != null) {
			try {
				message = messageFactory.parseMessage(event.getDomoduleMessage());
			} catch (final ProtocolMessageParsingException e) {
				// Unparsable message: the raw message is sent instead.
			}
		}

		if (message == null) {
			message = event.getDomoduleMessage();
		}

		DomoduleMessageReceivedEventDto dto = MessageDtoFactory.convertDomoduleMessageReceivedEventToDto(message);

		sendEvent(eventsBroadcaster, "messageReceived", dto);
	}

	/*
	 * Private methods.
	 */
	private void sendCommandToDomodules(final CommandToSendDto commandToSend, final Set<Domodule> domodules)
			throws IOException, UnknownParameterException, UnknownCommandException, UnknownCommandSetException,
			DecoderException {
		// Lookups go set, then command, then each parameter, each by its ID narrowed to a byte.
		// The first unknown ID throws its matching exception before anything is sent.
		final CommandSetDefinition<?, ?> commandSet = commandSetManager.getCommandSetFromId(commandToSend
				.getCommandSetId().byteValue());
		CommandDefinition command = null;
		List<CommandParameter> parameters = new ArrayList<>();

		if (commandSet != null) {
			command = commandSet.getCommandDefinitionFromId(commandToSend.getCommandId().byteValue());
			if (command != null) {
				// A null or empty parameter list means the command is sent with no parameters.
				if (CollectionUtils.isNotEmpty(commandToSend.getParameters())) {
					for (final ParameterValueDto parameterValueDto : commandToSend.getParameters()) {
						final CommandParameterDefinition parameterDefinition = command
								.getParameterDefinitionWithId(parameterValueDto.getId().byteValue());
						if (parameterDefinition != null) {
							// Values are hex text decoded to bytes; for example, "0A1F" gives the
							// two bytes 0x0A and 0x1F. A blank value gives a null value, and
							// odd-length or non-hex text throws DecoderException.
							parameters.add(new CommandParameter(parameterDefinition, StringUtils
									.isNotBlank(parameterValueDto.getValue()) ? Hex.decodeHex(parameterValueDto
									.getValue().toCharArray()) : null));
						} else {
							throw new UnknownParameterException("Parameter with id " + parameterValueDto.getId()
									+ " not found.");
						}
					}
				}

				// All parameters are built before this loop, so a bad parameter stops every send.
				// An IOException from one send ends the loop, and the domodules before it have
				// already been sent the command.
				for (final Domodule domodule : domodules) {
					domodule.sendCommand(command, parameters);
				}
			} else {
				throw new UnknownCommandException("Command with id " + commandToSend.getCommandId() + " not found.");
			}
		} else {
			throw new UnknownCommandSetException("CommandSet with id " + commandToSend.getCommandSetId()
					+ " not found.");
		}
	}

	private Set<Domodule> getDomodulesFromIds(final CommandToSendDto commandToSend) {
		final Set<Domodule> domodules = new HashSet<>();

		// A null or empty ID list gives an empty set.
		if (CollectionUtils.isNotEmpty(commandToSend.getDomoduleIds())) {
			for (final String domoduleId : commandToSend.getDomoduleIds()) {
				final Domodule domodule = domoduleManager.getDomoduleById(domoduleId);
				if (domodule != null) {
					domodules.add(domodule);
				}
			}
		}

		return domodules;
	}

}
