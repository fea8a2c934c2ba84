/*
 * Builds one shared Gson instance on first request, using double-checked locking on the class with
 * a volatile field so later calls reuse it. That instance reads booleans from true/false, numbers
 * or strings, reads primitive doubles from numbers or numeric strings, and writes and reads every
 * enum as its ordinal index. Before building, it hands j.a an m whose method encodes String and
 * List fields marked EncodeParam through TaskRunner.encodeParam.
 */
package com.baidu.homework.common.net.core.imagecodec;

import com.baidu.homework.annotation.EncodeParam;
import com.baidu.homework.base.TaskRunner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.jtm.internal.a.j;
import com.google.jtm.internal.a.m;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JsonConverterProvider {

	private volatile static Gson converter;

	private static final TypeAdapter<Double> doubleAdapter = new TypeAdapter<Double>() {
		@Override
		public Double read(JsonReader in) throws IOException {
			JsonToken jsonToken = in.peek();
			switch (jsonToken) {
			case NUMBER: {
				return in.nextDouble();
			}
			case STRING: {
				try {
					return Double.parseDouble(in.nextString());
				} catch (NumberFormatException ignore) {
					// A string that is not a number reads as 0, so "abc" gives 0.0; a JSON null
					// reaches the default branch and throws.
					return 0d;
				}
			}
			default:
				throw new IllegalStateException("Expected DOUBLE or STRING but was " + jsonToken);
			}
		}

		@Override
		public void write(JsonWriter out, Double value) throws IOException {
			out.value(value);
		}
	};
	
	private static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
		@Override
		public Boolean read(JsonReader in) throws IOException {
			JsonToken jsonToken = in.peek();
			switch (jsonToken) {
			case BOOLEAN: {
				return in.nextBoolean();
			}
			case NUMBER: {
				// nextInt throws on a fraction such as 1.5; 0 reads as false and any other whole
				// number as true.
				return in.nextInt() != 0;
			}
			case STRING: {
				// parseBoolean ignores case and maps anything other than "true", including "1", to
				// false.
				return Boolean.parseBoolean(in.nextString());
			}
			case NULL: {
				in.nextNull();
				return null;
			}
			default:
				throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + jsonToken);
			}
		}

		@Override
		public void write(JsonWriter out, Boolean value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(value.booleanValue());
			}
		}
	};

	public static Gson getConverter() {
		if (converter == null) {
			synchronized (JsonConverterProvider.class) {
				if (converter == null) {
					GsonBuilder converterBuilder = new GsonBuilder();
					// Before serializing, String fields and List fields marked EncodeParam pass
					// through TaskRunner.encodeParam. A list is encoded into a copy, so the
					// caller's list keeps its values. Encoding stops at the first non-String
					// element.
					j.a(new m() {
						@Override
						public Object a(Field field, Object fieldValue) {
							if (String.class.equals(field.getType())) {
								if (field.getAnnotation(EncodeParam.class) != null && fieldValue != null) {
									fieldValue = TaskRunner.encodeParam(fieldValue.toString());
								}
							} else if (List.class.equals(field.getType())) {
								if (field.getAnnotation(EncodeParam.class) != null && fieldValue != null) {
									List<?> list = (List<?>) fieldValue;
									List<Object> strList = new ArrayList<Object>(list);
									// For the list ["a", 3, "b"] only "a" is encoded; 3 and "b"
									// are copied unchanged.
									for (int i = 0, size = list.size(); i < size; i++) {
										Object obj = list.get(i);
										if (obj instanceof String) {
											String str = TaskRunner.encodeParam((String) obj);
											strList.set(i, str);
										} else {
											break;
										}
									}
									fieldValue = strList;
								}
							}
							return fieldValue;
						}
					});
					converterBuilder.registerTypeAdapter(Boolean.class, booleanAdapter);
					converterBuilder.registerTypeAdapter(boolean.class, booleanAdapter);
					// Only the primitive double type is registered, so boxed Double fields keep
					// Gson's default handling.
					converterBuilder.registerTypeAdapter(Double.TYPE, doubleAdapter);
					converterBuilder.registerTypeAdapterFactory(new TypeAdapterFactory() {
						@Override
						public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
							Class<? super T> rawType = type.getRawType();
							final Object[] enumConstants = rawType.getEnumConstants();
							// Returning null for a non-enum type makes Gson go on to its other
							// adapters.
							return !rawType.isEnum() ? null : new TypeAdapter() {
								@Override
								public void write(JsonWriter out, Object value) throws IOException {
									if (value != null) {
										int i = 0;
										for (Object item : enumConstants) {
											// Matching compares toString values, so an enum that
											// overrides toString is matched on that text; for
											// constants A, B, C the value B writes 1.
											if (item.toString().equals(value.toString())) {
												break;
											}
											i++;
										}
										// 未匹配到时写入第一个常量的序号
										if (i >= enumConstants.length) {
											i = 0;
										}
										out.value(i);
									} else {
										out.nullValue();
									}
								}

								@Override
								public Object read(JsonReader in) throws IOException {
									if (in.peek() == JsonToken.NULL) {
										in.nextNull();
										return null;
									} else {
										try {
											// An index past either end, such as 5 for three
											// constants or -1, reads as the first constant; a
											// non-numeric token throws from nextInt.
											return enumConstants[in.nextInt()];
										} catch (ArrayIndexOutOfBoundsException e) {
											return enumConstants[0];
										}
									}
								}
							};
						}
					});
					converter = converterBuilder.create();
				}
			}
		}
		return converter;
	}
}
