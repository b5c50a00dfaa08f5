/*
 * Supplies Retrofit with a converter that turns any response body into a String, whatever type the
 * service method declares. The converter reads the body as text line by line, joins the lines with
 * "\n" and closes the body in every case.
 */
package com.rennevel.sdk.clients;

import com.rennevel.sdk.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String返回类型对象转换器
 */
public final class StringConverterFactory extends Converter.Factory {
	public static StringConverterFactory create() {
		return new StringConverterFactory();
	}

	/**
	 * Not an override of Converter.Factory; it returns the same converter that
	 * responseBodyConverter does.
	 */
	public Converter<ResponseBody, String> fromResponseBody(Type type,
			Annotation[] annotations) {
		return new ConfigurationServiceConverter(this);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
			Annotation[] annotations, Retrofit retrofit) {
		// The requested type is not checked, so every response body of the shared client is
		// converted to String.
		return new ConfigurationServiceConverter(this);
	}

	final class ConfigurationServiceConverter implements
			Converter<ResponseBody, String> {
		final StringConverterFactory factory;

		ConfigurationServiceConverter(StringConverterFactory factory) {
			this.factory = factory;
		}

		@Override
		public String convert(ResponseBody value) {
			try {
				// No charset is given, so bytes are decoded with the platform default.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(value.byteStream()));
				// This logs the reader object, not the body text.
				Logger.debug("StringConverterFactory", reader.toString());
				StringBuilder stringBuilder = new StringBuilder();
				String line;

				// readLine drops line breaks, so they are put back between lines.
				String separator = "";
				// Example: a body "a\r\nb\n" yields "a\nb", because the CRLF becomes "\n" and the
				// final line break is dropped.
				while ((line = reader.readLine()) != null) {
					stringBuilder.append(separator).append(line);
					separator = "\n";
				}

				return stringBuilder.toString();
			} catch (Exception e) {
				// A read failure is passed on to the caller as an error.
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				// Closed after success and after failure alike, so the response body is always
				// released.
				value.close();
			}
		}
	}
}
