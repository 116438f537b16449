/*
 * Issues and tracks string tickets through one Ticket instance backed by a static HashMap that
 * maps each ticket to a stored value. newTicket builds the identifier but does not store it, so
 * callers pair it with addTicket. The decode helpers split a payload of the form ticket;;action,
 * and the Encode variants first decrypt that payload with DataSecurity.getInstance().
 */
package com.bralalio.ro.framework.connector.ticket;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.ro.framework.connector.security.DataSecurity;

import java.util.HashMap;
import java.util.Map;

public class Ticket {
	private static Ticket staticTicket = new Ticket();

	private static Map alltickets = new HashMap();

	private Ticket() {

	}

	public static Ticket getInstance() {
		return staticTicket;
	}

	public String newTicket(String url) {
		String ticketString = "RoneTicket_";
		if (url != null) {
			// For url "app1" the result is RoneTicket_app1_ followed by the UUIDHex text. A null
			// url skips this segment along with its trailing underscore.
			ticketString = ticketString + url + "_";
		}
		ticketString = ticketString + new UUIDHex().toString();
		return ticketString;
	}

	public void addTicket(String ticket, String value) {
		alltickets.put(ticket, value);
	}

	public void removeTicket(String ticket) {
		alltickets.remove(ticket);
	}

	public boolean hasTicket(String ticket) {
		boolean has = false;
		// A ticket stored with a null value counts as absent, because only the looked-up value is
		// tested.
		if (alltickets.get(ticket) != null) {
			has = true;
		}
		return has;
	}

	public boolean checkTicket(String ticket, String url) {
		boolean check = false;
		if (ticket != null && ticket.startsWith("RoneTicket_")) {
			check = true;
		}
		// The url test is a substring match anywhere in the ticket. RoneTicket_app1_x passes for
		// "app1" and also for "p1" but fails for "app2", and a null url skips the test.
		if (ticket != null && url != null && ticket.indexOf(url) == -1) {
			check = false;
		}

		return check;
	}

	public String getTicketValue(String ticket) {
		return (String) alltickets.get(ticket);
	}

	public String getTicketFromEncode(String ticket) {
		DataSecurity iSecurity = DataSecurity.getInstance();
		String decodeTicket = iSecurity.decrypt(ticket);

		String[] temp = StringUtil.split(decodeTicket, ";;");
		String sticket = null;
		String action = null;
		// Only a split into exactly two parts is used; any other count returns null.
		if (temp.length == 2) {
			sticket = temp[0];
			action = temp[1];
		}

		return sticket;
	}

	public String getActionFromEncode(String ticket) {
		DataSecurity iSecurity = DataSecurity.getInstance();
		String decodeTicket = iSecurity.decrypt(ticket);

		String[] temp = StringUtil.split(decodeTicket, ";;");
		String sticket = null;
		String action = null;
		if (temp.length == 2) {
			sticket = temp[0];
			action = temp[1];
		}

		return action;
	}

	public String getTicketFromDecode(String ticket) {
		String sticket = null;
		String action = null;
		try {
			String[] temp = StringUtil.split(ticket, ";;");
			// Unlike the Encode variants, this takes the payload as already decrypted. Any
			// exception from the split is printed and the method returns null.
			if (temp.length == 2) {
				sticket = temp[0];
				action = temp[1];
			}
		} catch (Exception e) {
			System.out.println("Tick.getTicketFromDecode() error!");
		}
		return sticket;
	}

	public String getActionFromDecode(String ticket) {
		String sticket = null;
		String action = null;
		try {
			String[] temp = StringUtil.split(ticket, ";;");
			if (temp.length == 2) {
				sticket = temp[0];
				action = temp[1];
			}
		} catch (Exception e) {
			System.out.println("Tick.getActionFromDecode() error!");
		}
		return action;
	}

}
