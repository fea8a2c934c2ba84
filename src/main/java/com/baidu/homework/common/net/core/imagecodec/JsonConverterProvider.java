package com.baidu.homework.common.net.core.imagecodec;

import com.baidu.homework.annotation.EncodeParam;
import com.baidu.homework.base.TaskRunner;
import com.google.jtm.e;
import com.google.jtm.g;
import com.google.jtm.internal.a.j;
import com.google.jtm.internal.a.m;
import com.google.jtm.stream.JsonToken;
import com.google.jtm.t;
import com.google.jtm.u;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Builds one shared converter lazily. volatile makes the double-checked locking publish it fully
 * built.
 */
public class JsonConverterProvider {

	private volatile static e converter;

	/**
	 * Accepts numbers or numeric strings. An unparsable string becomes 0, and any other token,
	 * including null, throws.
	 */
	private static final t<Double> doubleAdapter = new t<Double>() {
		@Override
		public Double a(com.google.jtm.stream.a in) {
			JsonToken jsonToken = in.f();
			switch (jsonToken) {
			case NUMBER: {
				return in.k();
			}
			case STRING: {
				try {
					return Double.parseDouble(in.h());
				} catch (NumberFormatException ignore) {
					return 0d;
				}
			}
			default:
				throw new IllegalStateException("Expected DOUBLE or STRING but was " + jsonToken);
			}
		}

		@Override
		public void a(com.google.jtm.stream.b out, Double value) throws IOException {
			out.a(value);
		}
	};
	
	/**
	 * A number is true when nonzero. A string is true only for "true" in any case. null is
	 * consumed and returned as null.
	 */
	private static final t<Boolean> booleanAdapter = new t<Boolean>() {
		@Override
		public Boolean a(com.google.jtm.stream.a in) {
			JsonToken jsonToken = in.f();
			switch (jsonToken) {
			case BOOLEAN: {
				return in.i();
			}
			case NUMBER: {
				return in.m() != 0;
			}
			case STRING: {
				return Boolean.parseBoolean(in.h());
			}
			case NULL: {
				in.j();
				return null;
			}
			default:
				throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + jsonToken);
			}
		}

		@Override
		public void a(com.google.jtm.stream.b out, Boolean value) throws IOException {
			if (value == null) {
				out.f();
			} else {
				out.a(value.booleanValue());
			}
		}
	};

	public static e getConverter() {
		if (converter == null) {
			synchronized (JsonConverterProvider.class) {
				if (converter == null) {
					g converterBuilder = new g();
					// Before serializing, String fields and List fields marked EncodeParam pass
					// through TaskRunner.encodeParam. The list is rewritten in place, so the
					// caller sees the encoded values. Encoding stops at the first non-String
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
									for (int i = 0, size = list.size(); i < size; i++) {
										Object obj = list.get(i);
										if (obj instanceof String) {
											String str = TaskRunner.encodeParam((String) obj);
											@SuppressWarnings("unchecked")
                                            List<String> strList = (List<String>) list;
											strList.set(i, str);
										} else {
											break;
										}
									}
								}
							}
							return fieldValue;
						}
					});
					converterBuilder.a(Boolean.class, booleanAdapter);
					converterBuilder.a(boolean.class, booleanAdapter);
					// Registered for primitive double only; boxed Double fields keep the default
					// handling.
					converterBuilder.a(Double.TYPE, doubleAdapter);
					converterBuilder.a(new u() {
						@Override
						public <T> t<T> a(e gson, com.google.jtm.b.a<T> type) {
							Class<? super T> rawType = type.getRawType();
							final Object[] enumConstants = rawType.getEnumConstants();
							// Enums travel as the index of the constant whose toString matches.
							// Unmatched values are written as 0, and an out-of-range index read
							// back yields the first constant.
							return !rawType.isEnum() ? null : new t() {
								@Override
								public void a(com.google.jtm.stream.b out, Object value) throws IOException {
									if (value != null) {
										int i = 0;
										for (Object item : enumConstants) {
											if (item.toString().equals(value.toString())) {
												break;
											}
											i++;
										}
										// 未匹配到时写入第一个常量的序号
										if (i >= enumConstants.length) {
											i = 0;
										}
										out.a(i);
									} else {
										out.f();
									}
								}

								@Override
								public Object a(com.google.jtm.stream.a in) {
									if (in.f() == JsonToken.NULL) {
										in.j();
										return null;
									} else {
										try {
											return enumConstants[in.m()];
										} catch (ArrayIndexOutOfBoundsException e) {
											return enumConstants[0];
										}
									}
								}
							};
						}
					});
					converter = converterBuilder.a();
				}
			}
		}
		return converter;
	}
}
