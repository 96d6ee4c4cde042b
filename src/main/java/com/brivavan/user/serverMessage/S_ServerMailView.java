/*
 * Serializable bean holding two lists, Mail entries and Affiche entries; both are created empty,
 * so a new instance never has them null.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.entity.Mail;

import java.util.ArrayList;

public class S_ServerMailView extends SerializableBean{
	public ArrayList<Mail> serverMails = new ArrayList<Mail>();
	public ArrayList<Affiche> affiches2 = new ArrayList<Affiche>();
}
