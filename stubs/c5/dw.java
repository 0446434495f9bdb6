// Stand-in for the ad SDK's mediation adapter creator (shrunk name c5.dw): nothing to create here.
package c5;

public final class dw {
}
