// Stand-in for the game's score server (P0001.php and P0002.php on scores.example): an HTTP server
// on this machine, keeping each player's best score per game in memory. The JVM's http.proxyHost
// and http.proxyPort point the app's requests at it; objScore's URL stays as it is.
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ScoreServer {
  private final Map<String, Map<String, Integer>> _best = new HashMap<>();
  private final HttpServer _http;

  public ScoreServer() throws IOException {
    _http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    _http.createContext("/", this::answer);
    _http.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", "" + _http.getAddress().getPort());
  }

  public void stop() { _http.stop(0); }

  private synchronized void answer(HttpExchange ex) throws IOException {
    Map<String, String> q = new HashMap<>();
    for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
      String[] p = kv.split("=", 2);
      q.put(p[0], URLDecoder.decode(p.length > 1 ? p[1] : "", StandardCharsets.UTF_8));
    }
    Map<String, Integer> game = _best.computeIfAbsent(q.get("game"), g -> new HashMap<>());
    String email = q.get("email"), path = ex.getRequestURI().getPath(), body;
    if (path.equals("/P0001.php")) {
      body = "#" + game.merge(email, Integer.parseInt(q.get("score")), Math::max);
    } else if (path.equals("/P0002.php")) {
      int mine = game.getOrDefault(email, 0);
      long rank = 1 + game.values().stream().filter(s -> s > mine).count();
      int max = game.values().stream().mapToInt(s -> s).max().orElse(0);
      body = "#" + mine + ";" + rank + ";" + max + ";" + game.size();
    } else {
      ex.sendResponseHeaders(404, -1);
      ex.close();
      return;
    }
    byte[] out = (body + "\n").getBytes(StandardCharsets.UTF_8);
    ex.sendResponseHeaders(200, out.length);
    ex.getResponseBody().write(out);
    ex.close();
  }
}
