/*
 * Maps an integer action type to a new BaseAction subclass bound to the given context and returns
 * it cast to whatever type the caller asks for. The caller then fills it with buildParams and
 * sends it with execute.
 */
package com.a.a.action;

import android.content.Context;

/**
 * action生产工厂
 * 
 */
public class ActionFactory {
	/**
	 * The cast to T is unchecked, so asking for a type the created action is not throws
	 * ClassCastException at the caller's assignment. A type with no case, such as 0, leaves action
	 * null and returns null.
	 */
	public static <T> T create(Context context, int actionType) {
		BaseAction action = null;
		switch (actionType) {
		case BaseAction.TYPE_VALIDATE_CODE: {
			action = new ValidateCodeAction(context);
			break;
		}
		case BaseAction.TYPE_BIND: {
			action = new BindAction(context);
			break;
		}
		case BaseAction.TYPE_SEND_CODE: {
			action = new SendSmsCodeAction(context);
			break;
		}
		// QueryRealInfoAction is a BindAction subclass, so a caller may hold it as either type.
		case BaseAction.TYPE_QUERY_REAL_INFO: {
			action = new QueryRealInfoAction(context);
			break;
		}
		case BaseAction.TYPE_SMS_SESSION: {
			action = new ValidSmsCodeAction(context);
			break;
		}
		case BaseAction.TYPE_QUICK_REGISTER: {
			action = new RegisterAction(context);
			break;
		}
		case BaseAction.TYPE_UNBIND_PHONE: {
			action = new UnbindAction(context);
			break;
		}
		case BaseAction.TYPE_VALIDATE_TICKET: {
			action = new ValidateTicketAction(context);
			break;
		}
		case BaseAction.TYPE_CHECK_USERNAME: {
			action = new CheckUsernameAction(context);
			break;
		}
		case BaseAction.TYPE_QUERY_ACCOUNT_ID: {
			action = new QueryAccountIdAction(context);
			break;
		}
		case BaseAction.TYPE_MODIFY_PASSWORD: {
			action = new ModifyPasswordAction(context);
			break;
		}
		case BaseAction.TYPE_QUERY_MOBILE_LOGIN: {
			action = new QueryMobileToLoginAction(context);
			break;
		}
		case BaseAction.TYPE_BIND_LOGIN_PHONE: {
			action = new BindMobileLoginAction(context);
			break;
		}
		case BaseAction.TYPE_QUERY_EMAIL_LOGIN: {
			action = new QueryEmailToLoginAction(context);
			break;
		}
		case BaseAction.TYPE_BIND_LOGIN_EMAIL: {
			action = new BindEmailLoginAction(context);
			break;
		}
		case BaseAction.TYPE_QUERY_REAL_NAME: {
			action = new QueryRealNameAction(context);
			break;
		}
		case BaseAction.TYPE_SET_REAL_NAME: {
			action = new RealNameAction(context);
			break;
		}

		}
		return (T) action;
	}
}
