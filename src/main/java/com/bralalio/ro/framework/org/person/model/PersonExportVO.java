/*
 * Holds the name, user id, email and a single personuuids string for a person export. It renders
 * them through toJson into a single-quoted object-literal string, escaping each value with its own
 * copy of the same escaping routine used by PersonCondictionVO.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

public class PersonExportVO extends ValueObject{
	
    private String fullname;

	private String userid;

	private String email;
	
	private String personuuids;

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String _fullname) {
		this.fullname = _fullname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}
	
	public String getPersonuuids() {
		return personuuids;
	}

	public void setPersonuuids(String _personuuids) {
		this.personuuids = _personuuids;
	}
	
	/**
	 * With every field null the result is {'fullname':'','userid':'','email':'','personuuids':''},
	 * since each value is skipped but its quotes are kept.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'fullname':'");if(fullname!=null) json.append(escapeJs(fullname));json.append("',");
		json.append("'userid':'");if(userid!=null) json.append(escapeJs(userid));json.append("',");
		json.append("'email':'");if(email!=null) json.append(escapeJs(email));json.append("',");
		json.append("'personuuids':'");if(personuuids!=null) json.append(escapeJs(personuuids));json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * A private copy of PersonCondictionVO.escapeJs with the same mappings, so a change to one has
	 * to be repeated in the other to keep both outputs alike.
	 */
	private static String escapeJs(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '&': sb.append("\\u0026"); break;
				default:
					if (c < 0x20 || c == 0x2028 || c == 0x2029) {
						String hex = Integer.toHexString(c);
						sb.append("\\u");
						for (int k = hex.length(); k < 4; k++) sb.append('0');
						sb.append(hex);
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	
}
