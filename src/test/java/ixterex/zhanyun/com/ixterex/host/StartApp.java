package ixterex.zhanyun.com.ixterex.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start command (see README): starts the app in Robolectric and takes a person's actions, one a
 * line, from the file named by -Dactions or from standard input:
 * tap ID|TEXT, type ID|TEXT TEXT, back, wait N, screen, shot FILE.png, restart, position LAT LNG,
 * scroll ID [top] (to a list's end, or its top), pull ID (pull to refresh), submit ID (the keyboard's action key),
 * enter ID (the Enter key), item ID N (the list's N-th shown item), js MODULE METHOD JSON (a page
 * script's bridge call), longTap ID|TEXT (a long press), photo FILE.png (saves a picture into the
 * phone's gallery), camera FILE.png (holds a picture before the phone's camera).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().launch();
        host.settle();
        String file = System.getProperty("actions");
        try (BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                String[] words = line.split("\\s+", 2);
                String arg = words.length > 1 ? words[1] : "";
                try {
                    switch (words[0]) {
                        case "tap":
                            host.tap(arg);
                            break;
                        case "type":
                            String[] parts = arg.split("\\s+", 2);
                            host.type(parts[0], parts.length > 1 ? parts[1] : "");
                            break;
                        case "longTap":
                            host.longTap(arg);
                            break;
                        case "photo":
                            host.device().addPhoto(new java.io.File(arg));
                            break;
                        case "camera":
                            if (!host.device().camera(new java.io.File(arg))) {
                                System.out.println("[device] camera: no scanner shown");
                            }
                            break;
                        case "back":
                            host.back();
                            break;
                        case "wait":
                            host.waitSeconds(Double.parseDouble(arg));
                            break;
                        case "screen":
                            System.out.print(host.screen());
                            break;
                        case "enter":
                            host.enter(arg);
                            break;
                        case "item":
                            String[] item = arg.split("\\s+");
                            host.tapItem(item[0], Integer.parseInt(item[1]));
                            break;
                        case "submit":
                            host.submit(arg);
                            break;
                        case "scroll":
                            String[] list = arg.split("\\s+");
                            if (list.length > 1 && list[1].equals("top")) {
                                host.scrollToTop(list[0]);
                            } else {
                                host.scroll(list[0]);
                            }
                            break;
                        case "pull":
                            host.pull(arg);
                            break;
                        case "position":
                            String[] at = arg.split("[\\s,]+");
                            host.device().position(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
                            host.settle();
                            break;
                        case "js":
                            String[] call = arg.split("\\s+", 3);
                            System.out.println("-> " + host.js(call[0], call.length > 1 ? call[1] : "",
                                    call.length > 2 ? call[2] : "{}"));
                            break;
                        case "restart":
                            host.restart();
                            break;
                        case "shot":
                            host.shot(arg);
                            System.out.println("saved " + arg);
                            break;
                        default:
                            System.out.println("unknown action: " + words[0]);
                    }
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                if (host.top() == null) {
                    System.out.println("the app has closed");
                    break;
                }
            }
        }
    }
}
