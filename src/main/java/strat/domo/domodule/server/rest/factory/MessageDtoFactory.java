/*
 * Turns a DomoduleMessage into one of two event DTOs: outgoing events record the destination id,
 * received events the source id, and both carry the message's toString text. The ids are also
 * rendered with toString.
 */
package strat.domo.domodule.server.rest.factory;

import strat.domo.domodule.api.message.DomoduleMessage;
import strat.domo.domodule.server.rest.dto.control.DomoduleMessageReceivedEventDto;
import strat.domo.domodule.server.rest.dto.control.SendDomoduleMessageEventDto;

public final class MessageDtoFactory {

    // empty constructor to disable the default one and prevent its use
    private MessageDtoFactory() {
    }

    public static SendDomoduleMessageEventDto convertSendDomoduleMessageEventToDto(final DomoduleMessage message) {

        final SendDomoduleMessageEventDto result = new SendDomoduleMessageEventDto();

        // A null destination id would make toString throw a NullPointerException here.
        result.setDstDomoduleId(message.getDstDomoduleId().toString());
        result.setMessage(message.toString());

        return result;
    }

    public static DomoduleMessageReceivedEventDto convertDomoduleMessageReceivedEventToDto(final DomoduleMessage message) {

        final DomoduleMessageReceivedEventDto result = new DomoduleMessageReceivedEventDto();

        // Reads the source id rather than the destination, mirroring the send event.
        result.setSrcDomoduleId(message.getSrcDomoduleId().toString());
        result.setMessage(message.toString());

        return result;
    }
}
