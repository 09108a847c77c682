package cn.jpush.im.android.util;

import cn.jmessage.support.google.gson.Gson;
import cn.jmessage.support.google.gson.GsonBuilder;
import cn.jmessage.support.google.gson.JsonArray;
import cn.jmessage.support.google.gson.JsonElement;
import cn.jmessage.support.google.gson.JsonSyntaxException;
import cn.jmessage.support.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class JsonUtils {

    private static final String[] strings;

    static {
        strings = new String[]{decode(""), decode("")};
    }

    // 解码混淆过的字符串
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 97 : k == 1 ? 54 : k == 2 ? 107 : k == 3 ? 119 : 11));
        }
        return new String(chars).intern();
    }

    private static Gson gson = new GsonBuilder().create();

    // 只处理带有 @Expose 注解的字段 (请参考 excludeFieldsWithoutExposeAnnotation)
    private static Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static JsonElement toJsonElement(Object src) {
        return exposeGson.toJsonTree(src);
    }

    /**
     * 使用方法:
     * List<T> list = gson.fromJson(jsonStr, new TypeToken<List<T>>(){}.getType);
     * 或者
     * List<T> list = fromJson(jsonStr, new TypeToken<List<T>>(){});
     */
    public static <T> T fromJson(JsonElement elem, TypeToken<T> type) {
        return gson.fromJson(elem, type.getType());
    }

    public static <T> T fromJson(JsonElement elem, Class<T> type) {
        return gson.fromJson(elem, type);
    }

    /**
     * 使用方法:
     * List<T> list = gson.fromJson(jsonStr, new TypeToken<List<T>>(){}.getType);
     * 或者
     * List<T> list = fromJson(jsonStr, new TypeToken<List<T>>(){});
     */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> Collection<T> parseList(String jsonArray, JsonItemParser<T> parser) {
        Collection<T> result = null;
        try {
            JsonArray array = fromJson(jsonArray, JsonArray.class);
            if (array == null) {
                return null;
            }
            result = new ArrayList<>();
            for (JsonElement elem : array) {
                T data = parser.fromJson(elem.toString());
                if (data == null) {
                    return null;
                }
                result.add(data);
            }
        } catch (Exception e) {
            Logger.i(strings[0], strings[1] + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    public static Map<String, String> parseStringMap(String jsonString) throws JsonSyntaxException {
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        return gson.fromJson(jsonString, stringStringMap);
    }


    /**
     * 从带 expose tag 的 bean class 解析 json string
     *
     * @param json json 数据字符串
     * @param typeToken bean class 的类型参数
     * @param <T> bean class 泛型
     * @return bean class
     */
    public static <T> T fromJsonExposed(String json, TypeToken<T> typeToken) {
        return exposeGson.fromJson(json, typeToken.getType());
    }

    /**
     * 从带 expose tag 的 bean class 解析 json string
     *
     * @param json json 数据字符串
     * @param clz bean calss 类
     * @param <T> bean class 泛型
     * @return bean class
     */
    public static <T> T fromJsonExposed(String json, Class<T> clz) {
        return exposeGson.fromJson(json, clz);
    }

    /**
     * 以 expose 规则将 bean class 生成 json string
     *
     * @param src bean class
     * @return
     */
    public static String toJsonExposed(Object src) {
        return exposeGson.toJson(src);
    }

    /**
     * 将 bean class 生成 json string
     *
     * @param src bean class
     * @return
     */
    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    public interface JsonItemParser<T> {
        T fromJson(String json);
    }
}
