// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient: only its OpenOtherPageWays choice, which the app passes to the builder.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }
}
