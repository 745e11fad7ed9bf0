// Stand-in for the app's REST backend: its files. Images, attachments and pages that the data
// names (files/...), and the object storage the app uploads avatars and photos to (oss/<bucket>/<key>,
// addressed by the parameters of api/oss/upload).
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static backend.Backend.store;

final class FileApi {

    private FileApi() {
    }

    static void routes() {
        Backend.get("api/oss/upload", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("endPoint", Backend.baseUrl + "oss");
            o.addProperty("bucketName", "cno");
            o.addProperty("accessKeyId", "local");
            o.addProperty("accessKeySecret", "local");
            o.addProperty("securityToken", "local");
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
                store.files.put(key, r.bytes);
                System.out.println("backend: stored " + key + " (" + r.bytes.length + " bytes)");
                return new Backend.Raw(200, "text/plain", new byte[0]);
            }
            byte[] b = store.files.get(key);
            if (b != null) return new Backend.Raw(200, type(key), b);
            if (key.matches(".*\\.(png|jpg|jpeg|gif)$")) return new Backend.Raw(200, "image/png", image(key));
            // an attachment the data file names (doc/...): a small document of its name
            if (key.startsWith("doc/")) return new Backend.Raw(200, type(key), ("附件 " + key + "\n").getBytes(StandardCharsets.UTF_8));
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
