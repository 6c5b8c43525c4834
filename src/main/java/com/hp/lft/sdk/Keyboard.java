/*
 * Replays keyboard input as static calls: press, hold down, release, and typing a whole string.
 * Each method wraps one call to the default container's utility-object executer in an LftAction.
 * That call always uses the command "ExecuteDeviceReplayCommand" with a sub-command of PressKey,
 * KeyDown, KeyUp or SendString. The action runs through one shared operation wrapper with
 * ReportMode.ON_ERROR_ONLY. The byte overloads send a raw scan code widened to an unsigned int,
 * while the Keys overloads send the enum's numeric code tagged "EnumKeyValue". A keyDown stays in
 * effect until a matching keyUp is sent, since nothing here releases the key automatically.
 */
package com.hp.lft.sdk;

import com.hp.lft.sdk.internal.EnumValueProvider;
import com.hp.lft.sdk.internal.KeyboardUtilityObject;
import com.hp.lft.sdk.internal.LftAction;
import com.hp.lft.sdk.internal.OperationExecutionWrapper;
import com.hp.lft.sdk.internal.ReportMode;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.TestObjectOperationWrapper;
import com.hp.lft.sdk.internal.UtilityObjectExecuter;

public class Keyboard {

    /**
     * Fetched on every invocation instead of being stored, so each action uses the executer of the
     * current default container.
     */
    private static UtilityObjectExecuter getExecuter() {
        return ServiceRegistry.getDefaultContainer().getUtilityObjectExecuter();
    }

    /**
     * Java bytes are signed, so scan codes above 127 arrive negative; masking with 0xFF restores
     * the range 0 to 255, e.g. (byte)0xE0 is -32 and becomes 224.
     */
    private static int signedByteToUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Created when the class loads and shared by every method of this class.
     */
    private static final OperationExecutionWrapper operationExecutionWrapper = new TestObjectOperationWrapper(
                                                                                         new KeyboardUtilityObject());

    @Deprecated
    public static void pressKey(final byte keyScanCode) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                // After masking, the scan code is boxed as a plain Integer with no enum tag, which
                // is what marks it as a raw code.
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "PressKey", Integer
                        .valueOf(signedByteToUnsignedInt(keyScanCode)));
            }
        };
        // The argument array holds the original signed Byte, not the masked int, so a code of 224
        // appears there as -32.
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { Byte.valueOf(keyScanCode) });
    }

    public static void pressKey(final Keys key) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                // The trailing "EnumKeyValue" argument marks the integer as a Keys code rather
                // than a scan code; this tag is the only difference from the byte overload's call.
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "PressKey", key.getValue(), "EnumKeyValue");
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { key.getValue() });
    }
    
    @Deprecated
    public static void keyDown(final byte keyScanCode) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "KeyDown", Integer
                        .valueOf(signedByteToUnsignedInt(keyScanCode)));
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { Byte.valueOf(keyScanCode) });
    }
    
    /**
     * Holds the key down until keyUp is called with the same key, using the same code and tag as
     * pressKey(Keys).
     */
    public static void keyDown(final Keys key) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "KeyDown", key.getValue(), "EnumKeyValue");
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { key.getValue() });
    }
    
    @Deprecated
    public static void keyUp(final byte keyScanCode) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "KeyUp", Integer
                        .valueOf(signedByteToUnsignedInt(keyScanCode)));
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { Byte.valueOf(keyScanCode) });
    }
    
    /**
     * Releases a key previously held with keyDown; calling it alone still sends the KeyUp command.
     */
    public static void keyUp(final Keys key) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "KeyUp", key.getValue(), "EnumKeyValue");
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY,
                new Object[] { key.getValue() });
    }

    public static void sendString(final String stringToSend) throws GeneralLeanFtException {
        LftAction action = new LftAction() {
            @Override
            public void invoke() throws GeneralLeanFtException {
                // The whole string goes out in one SendString command rather than as one command
                // per character.
                getExecuter().executeMethod("ExecuteDeviceReplayCommand", "SendString", stringToSend);
            }
        };
        operationExecutionWrapper
                .executeWithEvents(action, null, null, ReportMode.ON_ERROR_ONLY, new Object[] { stringToSend });
    }
    
    /**
     * Each constant carries an explicit code, 1 to 107 with no gaps; getValue returns it and the
     * Keys overloads send it, so codes must stay unique and unchanged.
     */
    public enum Keys implements EnumValueProvider<Integer> {
        	SPACE(1), ESCAPE(2), TAB(3), ALT(4), LEFT_ALT(5), RIGHT_ALT(6), CONTROL(
                7), LEFT_CONTROL(8), RIGHT_CONTROL(9), SHIFT(10), LEFT_SHIFT(
                11), RIGHT_SHIFT(12), SYSTEM(13), LEFT_SYSTEM(14), RIGHT_SYSTEM(
                15), F1(16), F2(17), F3(18), F4(19), F5(20), F6(21), F7(22), F8(
                23), F9(24), F10(25), F11(26), F12(27), D0(28), D1(29), D2(30), D3(
                31), D4(32), D5(33), D6(34), D7(35), D8(36), D9(37), A(38), B(
                39), C(40), D(41), E(42), F(43), G(44), H(45), I(46), J(47), K(
                48), L(49), M(50), N(51), O(52), P(53), Q(54), R(55), S(56), T(
                57), U(58), V(59), W(60), X(61), Y(62), Z(63), GRAVE(64), MINUS(
                65), EQUAL(66), BACKSPACE(67), LEFT_BRACKET(68), RIGHT_BRACKET(
                69), BACKSLASH(70), SEMICOLON(71), QUOTE(72), RETURN(73), COMMA(
                74), PERIOD(75), SLASH(76), LEFT(77), UP(78), RIGHT(79),DOWN(
                80), PRINT(81), PAUSE(82), INSERT(83), DELETE(84), HOME(
                85), END(86), PAGE_UP(87), PAGE_DOWN(88), ADD(89), SUBTRACT(
                90), MULTIPLY(91), DIVIDE(92), DECIMAL(93), ENTER(94), NUM0(
                95), NUM1(96), NUM2(97), NUM3(98), NUM4(99), NUM5(100), NUM6(
                101), NUM7(102), NUM8(103), NUM9(104), CAPSLOCK(105), SCROLLLOCK(
                106), NUMLOCK(107);

        private final int value;

        Keys(int value) {
            this.value = value;
        }

        /**
         * Autoboxes the stored int so Keys fits EnumValueProvider<Integer>.
         */
        @Override
        public Integer getValue() {
            return value;
        }
    }

}
