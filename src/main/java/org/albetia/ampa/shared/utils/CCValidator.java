package org.albetia.ampa.shared.utils;

/**
 * Checks the two control digits of an account code against the bank, branch and account parts.
 */
public class CCValidator {

    /**
     * Validates a given code of a bank account
     *
     * @param bank Bank entity code (4 digits)
     * @param branch Bank branch office number (4 digits)
     * @param controlDigit Control Digits Number (2 digits)
     * @param account Bank account number (10 digits)
     */
    public static boolean validate(String bank, String branch, String controlDigit, String account) {

        boolean valid = false;

        try {
            // A non-digit in any part throws NumberFormatException from here, which leaves the
            // result false. A null part is not caught.
            String accountCC = calcularDC(bank, branch, account);

            if (Integer.valueOf(accountCC) == Integer.valueOf(controlDigit))
            {
                valid = true;
            }
        } catch (NumberFormatException e) {
            // A part with letters or spaces is not a valid account
        }
        return valid;
    }


    /**
     * Calculates the two control digits of a bank account, or "-1" if a part has the wrong length
     *
     * @param bank: Bank entity code (4 digits)
     * @param branch: Bank branch office number (4 digits)
     * @param account: Bank account number (10 digits)
     */
    private static String calcularDC(String bank, String branch, String account) {

        // Lengths are checked first so the one-character substrings below cannot go out of range.
        if (bank.length() != 4) {
            return "-1";
        }
        if (branch.length() != 4) {
            return "-1";
        }
        if (account.length() != 10) {
            return "-1";
        }

        int sum = 0;

        // First control digit, from the bank and branch codes
        sum += Integer.valueOf(bank.substring(0, 1)) * 4;
        sum += Integer.valueOf(bank.substring(1, 2)) * 8;
        sum += Integer.valueOf(bank.substring(2, 3)) * 5;
        sum += Integer.valueOf(bank.substring(3, 4)) * 10;
        sum += Integer.valueOf(branch.substring(0, 1)) * 9;
        sum += Integer.valueOf(branch.substring(1, 2)) * 7;
        sum += Integer.valueOf(branch.substring(2, 3)) * 3;
        sum += Integer.valueOf(branch.substring(3, 4)) * 6;

        // Example: bank 2100 and branch 0418 give 16 + 79 = 95; 95 % 11 = 7; 11 - 7 = 4.
        sum = 11 - (sum % 11);
        String result;
        // Results 11 and 10 map to 0 and 1, so each control digit stays a single character.
        if (sum == 11) {
            result = "0";
        } else if (sum == 10) {
            result = "1";
        } else {
            result = String.valueOf(sum);
        }

        sum = 0;

        // Second control digit, from the account number
        sum += Integer.valueOf(account.substring(0, 1)) * 1;
        sum += Integer.valueOf(account.substring(1, 2)) * 2;
        sum += Integer.valueOf(account.substring(2, 3)) * 4;
        sum += Integer.valueOf(account.substring(3, 4)) * 8;
        sum += Integer.valueOf(account.substring(4, 5)) * 5;
        sum += Integer.valueOf(account.substring(5, 6)) * 10;
        sum += Integer.valueOf(account.substring(6, 7)) * 9;
        sum += Integer.valueOf(account.substring(7, 8)) * 7;
        sum += Integer.valueOf(account.substring(8, 9)) * 3;
        sum += Integer.valueOf(account.substring(9, 10)) * 6;

        sum = 11 - (sum % 11);

        if (sum == 11) {
            result += "0";
        } else if (sum == 10) {
            result += "1";
        } else {
            result += sum;
        }

        return result;
    }
}
