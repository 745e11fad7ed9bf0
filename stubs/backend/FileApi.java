// Stand-in for the app's REST backend: its files. Images, attachments and pages that the data
// names (files/...), and the object storage the app uploads avatars and photos to (oss/<bucket>/<key>,
// addressed by the parameters of api/oss/upload), which takes a request signed as the OSS service takes it.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static backend.Backend.store;

/**
 * Stores uploaded bytes and serves them back, making up content for keys that were never stored.
 * routes answers api/oss/upload with a fresh key id and secret, which it keeps in store.ossKeys,
 * and with the upload folder. A POST to oss/<bucket>/<key> must pass refused, which rebuilds the
 * OSS V1 signature with that secret, before its body goes into store.files. Reads take store.files
 * first, then draw a one-colour PNG for picture names, a small PDF for doc/ keys, or an HTML page
 * from the pages or news records for page/ keys.
 */
final class FileApi {

    private FileApi() {
    }

    static void routes() {
        Backend.get("api/oss/upload", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("endPoint", Backend.baseUrl + "oss");
            o.addProperty("bucketName", "cno");
            // temporary credentials, as STS hands them out: the object store checks signatures with their secret
            String id = "STS." + UUID.randomUUID().toString().replace("-", ""), secret = UUID.randomUUID().toString();
            store.ossKeys.put(id, secret);
            o.addProperty("accessKeyId", id);
            o.addProperty("accessKeySecret", secret);
            // Random and kept nowhere, so it is never checked; OSS refuses STS credentials that
            // come without the matching x-oss-security-token.
            o.addProperty("securityToken", UUID.randomUUID().toString());
            o.addProperty("expiration", String.valueOf(System.currentTimeMillis() + 3600_000L));
            o.addProperty("domain", Backend.baseUrl + "files/");
            // the folder the object keys go in, by what is uploaded
            String type = r.p("type");
            o.addProperty("fileName", "upload/" + (type.equals("1") ? "head" : type.equals("4") ? "press" : "file" + type)
                    + "/" + Store.s(r.user(), "id"));
            return o;
        });
    }

    /** files/<path> and oss/<bucket>/<key>: served or stored. */
    static Backend.Handler handler(String method) {
        return r -> {
            String path = r.path;
            String key = path.startsWith("oss/") ? path.substring(path.indexOf('/', 4) + 1) : path.substring("files/".length());
            if (method.equals("POST")) {
                if (!path.startsWith("oss/")) return new Backend.Raw(405, "text/plain", new byte[0]);
                String refused = refused(r, path.substring(3));
                if (refused != null) return new Backend.Raw(403, "application/xml", refused.getBytes(StandardCharsets.UTF_8));
                store.files.put(key, r.bytes);
                System.out.println("backend: stored " + key + " (" + r.bytes.length + " bytes)");
                return new Backend.Raw(200, "text/plain", new byte[0]);
            }
            byte[] b = store.files.get(key);
            if (b != null) return new Backend.Raw(200, type(key), b);
            if (key.matches(".*\\.(png|jpg|jpeg|gif)$")) return new Backend.Raw(200, "image/png", image(key));
            // a data-file attachment (doc/...): a small document of its name
            if (key.startsWith("doc/")) return new Backend.Raw(200, type(key), ("%PDF-1.4\n% " + key + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
            if (key.startsWith("page/")) {
                JsonObject page = store.find("pages", "path", key);
                if (page != null) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + Store.s(page, "title") + "</title></head><body><h3>"
                            + Store.s(page, "title") + "</h3>" + Store.s(page, "content") + "</body></html>";
                    return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                JsonObject news = store.find("news", "id", key.replaceAll("^page/article/|\\.html$", ""));
                if (news != null) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + Store.s(news, "title") + "</title></head><body><h3>"
                            + Store.s(news, "title") + "</h3>" + Store.s(news, "content") + "</body></html>";
                    return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new Backend.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        };
    }

    /**
     * The object store's check of a signed request (OSS V1: "Authorization: OSS key-id:signature", an
     * HMAC-SHA1 with the key's secret over the verb, Content-MD5, Content-Type, Date, the x-oss- headers and
     * /bucket/key): the error body of a refusal, or null.
     */
    private static String refused(Backend.Req r, String resource) {
        String auth = r.header("Authorization");
        String id = auth.startsWith("OSS ") ? auth.substring(4, Math.max(4, auth.lastIndexOf(':'))) : "";
        String secret = store.ossKeys.get(id);
        if (secret == null) return error("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        StringBuilder text = new StringBuilder(r.ex.getRequestMethod() + "\n" + r.header("Content-MD5") + "\n"
                + r.header("Content-Type") + "\n" + r.header("Date") + "\n");
        Map<String, String> ossHeaders = new TreeMap<>();
        r.ex.getRequestHeaders().forEach((k, v) -> {
            if (k.toLowerCase().startsWith("x-oss-")) ossHeaders.put(k.toLowerCase(), v.get(0).trim());
        });
        ossHeaders.forEach((k, v) -> text.append(k).append(':').append(v).append('\n'));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(text.append(URLDecoder.decode(resource, "UTF-8"))
                    .toString().getBytes(StandardCharsets.UTF_8)));
            if (auth.equals("OSS " + id + ":" + signature)) return null;
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return error("SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided. Check your key and signing method.");
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n</Error>\n";
    }

    static Backend.Route route(String method) {
        return new Backend.Route(method, "files", handler(method));
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".pdf")) return "application/pdf";
        if (k.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A plain image for a data-file picture: one colour, picked from its name. */
    private static byte[] image(String key) {
        int h = key.hashCode();
        boolean avatar = key.contains("avatar") || key.contains("head");
        BufferedImage img = new BufferedImage(avatar ? 120 : 320, avatar ? 120 : 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((h & 0xff) / 255f, 0.45f, 0.8f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
