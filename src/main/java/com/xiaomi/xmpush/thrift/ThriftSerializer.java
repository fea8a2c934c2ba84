/*
 * Converts Thrift objects to and from byte arrays with the binary protocol. Deserializing fills a
 * caller-supplied object in place and rejects a null array with TException. Serializing returns
 * null for a null object or when encoding throws, and logs the failure.
 */
package com.xiaomi.xmpush.thrift;

import com.xiaomi.channel.commonutils.logger.Logger;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;

public class ThriftSerializer {

    public static <T extends TBase<T, ?>> void deserialize(T tb, byte[] bytes) throws TException {
        if (bytes == null) {
            throw new TException("the message byte is empty.");
        }
        // Strict read and write are on, and string lengths are capped at the input size, so a
        // corrupt length prefix fails instead of reading past the message; -1 leaves container
        // sizes unbounded.
        new TDeserializer(new TBinaryProtocol.Factory(true, true, bytes.length, -1)).deserialize(tb, bytes);
    }

    public static <T extends TBase<T, ?>> byte[] serialize(T tb) {
        if (tb == null) {
            return null;
        }
        try {
            return new TSerializer(new TBinaryProtocol.Factory()).serialize(tb);
        } catch (TException e) {
            Logger.log("convertThriftObjectToBytes catch TException.", e);
            return null;
        }
    }
}
