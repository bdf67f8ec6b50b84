// Shop server stand-in for running the app here: the web login page the app's WebView opens, and the images behind the URLs it hands out.
package shopserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET .../gtoken/{gtoken} serves a form (email, password); its POST redirects (302) to
 * customer/account/mobilelogin/done?token=... on good credentials or ?error=... on bad ones, which
 * is what login/LoginWebClient reads from the URL whose page starts. A good login also moves the
 * guest's cart lines into the customer's cart.
 */
class WebLogin {

    /** A non-JSON answer: HTML, a redirect or an image. */
    static class Page {
        final int status;
        final String contentType;
        final byte[] bytes;
        final String location;

        Page(int status, String contentType, byte[] bytes, String location) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
            this.location = location;
        }

        static Page html(String html) {
            return new Page(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private final Shop shop;
    private final Map<String, byte[]> images = new HashMap<>();

    WebLogin(Shop shop) {
        this.shop = shop;
    }

    Page page(Req r) {
        return Page.html(form(r.path("gtoken"), null));
    }

    Page submit(Req r) throws IOException {
        Map<String, String> form = Req.parseForm(r.rawBody);
        String email = form.get("email") == null ? "" : form.get("email").trim();
        String password = form.get("password") == null ? "" : form.get("password");
        Shop.Customer c = shop.customerByEmail(email);
        String done = shop.base + "customer/account/mobilelogin/done";
        if (c == null || !c.password.equals(password)) {
            return new Page(302, "text/html; charset=utf-8", new byte[0],
                    done + "?error=" + URLEncoder.encode("Invalid login or password.", "UTF-8"));
        }
        String token = shop.login(c, r.path("gtoken").trim());
        return new Page(302, "text/html; charset=utf-8", new byte[0], done + "?token=" + token);
    }

    Page done(Req r) {
        String error = r.q("error");
        return Page.html("<html><body><p>" + (error.isEmpty() ? "Signed in." : esc(error)) + "</p></body></html>");
    }

    private String form(String gtoken, String error) {
        return "<html><head><title>Sign in</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>Sign in</h3>"
                + (error == null ? "" : "<p>" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"" + shop.base
                + "customer/account/mobilelogin/device_type/Android/gtoken/" + esc(gtoken) + "\">"
                + "<p><input type=\"email\" name=\"email\" placeholder=\"Email\"></p>"
                + "<p><input type=\"password\" name=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Sign in</button></p>"
                + "</form></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** media/{name}: a small one-colour PNG, the colour taken from the name. */
    Page image(Req r) throws IOException {
        String name = r.path("name");
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return new Page(200, "image/png", png, null);
    }
}
