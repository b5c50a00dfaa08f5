/*
 * Keeps one shared instance of each converter and picks one for a caller by comparing the caller's
 * first generic type argument with the class that each converter's createResult produces.
 * getInstance lazily builds the singleton, whose constructor fills the list; findConverter scans
 * it in registration order and falls back to the first entry. All callers matching the same result
 * class share one converter and parser.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry
{
	private static ConverterRegistry instance;
	private List<BaseConverter> converters;

	private ConverterRegistry()
	{
		registerConverters();
	}

	/**
	 * synchronized so concurrent first calls create only one registry.
	 */
	public synchronized static ConverterRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new ConverterRegistry();
		}
		return instance;
	}

	private void registerConverters()
	{
		converters = new ArrayList<BaseConverter>();
		// Order matters: findConverter returns the first match, and PlainResultRequest at index 0
		// is also the fallback.
		converters.add(new PlainResultRequest());
		converters.add(new AccountBalanceConverter());
		converters.add(new BannerRequest());
		converters.add(new BannerConverter());
		converters.add(new BookModelConverter());
		converters.add(new BookRecordConverter());
		converters.add(new ChargeConverter());
		converters.add(new DiscountCouponConverter());
		converters.add(new MessageConverter());
		converters.add(new MctransListTask());
		converters.add(new MemberCardsTask());
		converters.add(new MonthCardRequest());
		converters.add(new MessageCountRequest());
		converters.add(new OrderRequest());
		converters.add(new ParkInfoRequest());
		converters.add(new ParklotsRequest());
		converters.add(new ParkplaceRequest());
		converters.add(new PrivateMessageRequest());
		converters.add(new RechargeHistoryRequest());
		converters.add(new ParklotsConverter());
		converters.add(new TimeConverter());
		converters.add(new UpdateConverter());
		converters.add(new VehicleConverter());
		converters.add(new VFCodeConverter());
		converters.add(new VisitHistoryConverter());
		converters.add(new VisitManageConverter());
		converters.add(new VisitPicConverter());
		converters.add(new com.rennevel.sdk.results.MonthCardConverter());
		converters.add(new com.rennevel.sdk.results.UserConverter());
		converters.add(new CFLockConverter());
		converters.add(new StallMessageRequest());
		converters.add(new IndicatorInfoTask());
		converters.add(new PayAnotherHistoryRequest());
	}

	public BaseConverter findConverter(Object thiz)
	{
		// thiz's direct superclass must be parameterized, as in a class extending
		// Base<ResultBanner>; otherwise the cast throws ClassCastException, and a non-class type
		// argument fails the Class cast below.
		Type genType = thiz.getClass().getGenericSuperclass();
		Logger.debug("ConverterWrapper", "genType = " + genType);
		ParameterizedType p = (ParameterizedType) genType;
		Type[] types = p.getActualTypeArguments();

		// Refills the list if it is missing or empty, so get(0) below has an entry.
		if (converters == null || converters.size() == 0)
		{
			registerConverters();
		}

		// match on the result class named by the caller's first type argument
		for (BaseConverter converter : converters)
		{
			// A fresh result is made per converter only to read its class name; with ResultBanner
			// as types[0], the scan stops at the first converter whose createResult returns a
			// ResultBanner.
			if (converter.createResult().getClass().getName()
					.equals(((Class) types[0]).getName()))
			{
				return converter;
			}
		}
		// Unmatched types get PlainResultRequest, the first registered converter.
		return converters.get(0);
	}

}
