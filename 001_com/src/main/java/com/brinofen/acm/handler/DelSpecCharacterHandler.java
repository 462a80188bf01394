/*
 * Message handler that rebuilds the current message body without any occurrence of one configured
 * character, then sets the copy as the new body.
 */
package com.brinofen.acm.handler;

import com.brinofen.exception.HiException;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.pubinterface.IHandler;
import com.brinofen.util.HiByteBuffer;

public class DelSpecCharacterHandler implements IHandler {
	private char delChar=0;
	public char getDelChar() {
		return delChar;
	}
	/**
	 * Takes an int code and narrows it to char; until this is set, the character removed is code
	 * 0.
	 */
	public void setDelChar(int delChar) {
		this.delChar =(char) delChar;
	}
	public void process(HiMessageContext ctx) throws HiException {
		HiMessage msg=ctx.getCurrentMsg();
		HiByteBuffer buf=(HiByteBuffer)msg.getBody();
		HiByteBuffer buf1=new HiByteBuffer();
		for(int i=0;i<buf.length();i++){
			if(buf.charAt(i)==delChar)continue;
			buf1.append(buf.charAt(i));
		}
		msg.setBody(buf1);
	}

}
