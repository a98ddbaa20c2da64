/*
 * Reaches the app-events logger class entirely through reflection by class and method name, so
 * nothing here links to it at compile time. start activates the app with the ID, reads three
 * event-name constants from the constants class into fields, and creates the logger instance.
 * Every later log call looks up a logEvent or logPurchase overload by its parameter types and
 * invokes it on that instance through doLog. Before start has created the logger, or after stop,
 * logger is null and doLog drops every call. Reflection failures are logged and swallowed, so a
 * missing class leaves this object marked started but inert.
 */
package com.example.facebook;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Currency;

public class FacebookLogger {

	private static final String CLASS_APP_EVENTS_CONSTANTS = "com.facebook.AppEventsConstants";
	private static final String CLASS_APP_EVENTS_LOGGER = "com.facebook.AppEventsLogger";
	private static final String METHOD_ACTIVE_APP = "activateApp";
	private static final String METHOD_NEW_LOGGER = "newLogger";
	private static final String METHOD_LOG_EVENT = "logEvent";
	private static final String METHOD_LOG_PURCHASE = "logPurchase";

	private Object logger;
	private Context context;
	/**
	 * Set before any reflective call in start, so it is true even when creating the logger failed.
	 */
	private boolean isStarted = false;

	private String facebookID = "YOUR_FACEBOOK_APP_ID";
	private String eventNameRegistration;
	private String eventNameSpentCredits;
	private String eventNamePurchaseContentID;

	//Hàm trả về FacebookID
	public String getFacebookID() {
		return facebookID;
	}
	
	
	//Hàm khởi tạo
	public void start(Context context) {
		// A second start is ignored even if the first one left logger null, so recovering needs
		// stop first.
		if (this.isStarted) {
			return;
		}

		// Returns with isStarted still false, so a later start can retry.
		if (TextUtils.isEmpty(facebookID)) {
			Log.e("FacebookLogger", "FacebookID is empty");
			return;
		}

		this.context = context;
		this.isStarted = true;

		try {
			Class<?> fbLogger = Class.forName(CLASS_APP_EVENTS_LOGGER);
			Method method = fbLogger.getMethod(METHOD_ACTIVE_APP, Context.class, String.class);
			// activateApp is looked up with a (Context, String) signature and invoked statically;
			// invoke ignores the receiver argument for a static method.
			method.invoke(fbLogger, context, facebookID);
			Log.d("FacebookLogger", "invoke facebook activate app method successed!");

			Class<?> facebookEventClass = Class.forName(CLASS_APP_EVENTS_CONSTANTS);
			// Fields are matched by name and read with get(null) as statics; any constant not
			// found stays null, which makes logLogin or logSpentCredits skip their events.
			Field[] fields = facebookEventClass.getDeclaredFields();
			for (Field f : fields) {
				f.setAccessible(true);
				if (f.getName().equals("EVENT_NAME_COMPLETED_REGISTRATION"))
					eventNameRegistration = (String) f.get(null);
				if (f.getName().equals("EVENT_NAME_SPENT_CREDITS"))
					eventNameSpentCredits = (String) f.get(null);
				if (f.getName().equals("EVENT_PARAM_CONTENT_ID"))
					eventNamePurchaseContentID = (String) f.get(null);
			}

			Method methodNewLogger = fbLogger.getMethod(METHOD_NEW_LOGGER, Context.class);
			// The result of the static factory is the instance that doLog invokes every logEvent
			// and logPurchase on.
			logger = methodNewLogger.invoke(fbLogger, this.context);

		} catch (ClassNotFoundException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (NoSuchMethodException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps whatever the invoked method threw, so its cause is
			// what gets logged.
			Log.d("FacebookLogger", String.valueOf(e.getCause()));
		}

	}

	public void stop() {
		if (!this.isStarted)
			return;

		// With logger null, doLog ignores later calls, and start can run again to create a new
		// one.
		this.logger = null;
		this.isStarted = false;
	}

	//Hàm trả về Method
	private Method getMethod(String methodName, Class<?>... parameterTypes) {
		// The method is looked up again on each call; null on failure, which doLog treats as
		// nothing to log.
		try {
			return Class.forName(CLASS_APP_EVENTS_LOGGER).getMethod(methodName,
					parameterTypes);
		} catch (NoSuchMethodException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		}
		return null;
	}

	private Method getLogMethod(Class<?>... parameterTypes) {
		return getMethod(METHOD_LOG_EVENT, parameterTypes);
	}

	
	//Ghi nhan su kien
	private void doLog(Method logMethod, Object... arg) {
		// Any missing piece makes the call a silent no-op rather than an exception.
		if ((logger == null) || (logMethod == null) || (arg == null)) {
			return;
		}

		try {
			// The varargs array is spread as the parameter list; a boxed Double is unboxed by
			// reflection to match a double parameter.
			logMethod.invoke(logger, arg);
			Log.d("FacebookLogger", "=======================================");
		} catch (IllegalAccessException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			Log.d("FacebookLogger", e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			Log.d("FacebookLogger", String.valueOf(e.getCause()));
		}
	}

	public void log(String eventName) {
		Method method = getLogMethod(String.class);
		doLog(method, eventName);
	}

	public void log(String eventName, double valueToSum) {
		Method method = getLogMethod(String.class, double.class);
		doLog(method, eventName, valueToSum);
	}

	public void log(String eventName, Bundle eventValue) {
		Method method = getLogMethod(String.class, Bundle.class);
		doLog(method, eventName, eventValue);
	}

	public void log(String eventName, double valueToSum, Bundle eventvalue) {
		Method method = getLogMethod(String.class, double.class, Bundle.class);
		doLog(method, eventName, valueToSum, eventvalue);
	}

	public void logPurchaseInUSD(String productIdentifier,
			BigDecimal purchaseAmout) {
		Bundle eventValue = new Bundle();
		// The key is the content-ID constant read in start, so it is null if start never found it.
		eventValue.putString(eventNamePurchaseContentID, productIdentifier);
		Method method = getMethod(METHOD_LOG_PURCHASE, BigDecimal.class,
				Currency.class, Bundle.class);
		// The amount is always reported in US dollars whatever the caller charged.
		doLog(method, purchaseAmout, Currency.getInstance("USD"), eventValue);
	}

	
	//Chung thuc
	public void logLogin(Bundle eventValue) {
		if (!TextUtils.isEmpty(eventNameRegistration))
			log(eventNameRegistration, eventValue);
	}

	public void logSpentCredits(Bundle eventValue, double credits) {
		// Arguments are reordered to (name, credits, bundle) to match the logEvent(String, double,
		// Bundle) overload.
		if (!TextUtils.isEmpty(eventNameSpentCredits))
			log(eventNameSpentCredits, credits, eventValue);
	}
}
