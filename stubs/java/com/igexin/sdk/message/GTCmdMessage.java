// Stand-in for the Getui push SDK's command-result message (com.igexin.sdk.message): used as a type only.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
