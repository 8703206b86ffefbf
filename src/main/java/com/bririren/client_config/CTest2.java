/*
 * A fixed-size dialog with a message field and a progress bar that a Swing Timer advances by one
 * every 100 ms, closing itself when the count reaches 98. setProgressBar lets a caller set the bar
 * directly and, with 100, hand the close back to the timer. The constructor builds the panels and
 * creates and starts the timer; main adds exit-on-close, starts the timer, shows the dialog and
 * pushes the bar to 99 after a random pause.
 */
package com.bririren.client_config;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;

public class CTest2 extends JDialog {

	private static final long serialVersionUID = 1395849122103612654L;

	private JPanel panel_top = null;
	private JPanel panel_mid = null;
	private JProgressBar progressBar = null;

	private JTextField textField;

	private Timer timer;
	/**
	 * Shared by the timer callback and setProgressBar; it drives the bar value.
	 */
	private int count;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CTest2 dialog = new CTest2();
					dialog.addWindowListener(new WindowAdapter() {
						@Override
						public void windowClosing(WindowEvent e) {
							System.exit(0);
						}
					});
					System.out.println("dialog.count*******00*: " + dialog.count);
					dialog.timer.start(); 
					dialog.setVisible(true);
					Random random = new Random();
					try {
						Thread.sleep(random.nextInt(1000)); 
					} catch (InterruptedException ignore) {} 
					System.out.println("dialog.count*******02*: ");
					dialog.setProgressBar(99);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the dialog.
	 */
	public CTest2() {
		 
		System.out.println("TestExecutingDlg() Start0: ");
		setTitle("处理中。。。");
		setBounds(100, 100, 400, 150);
		setResizable(false);  
		try {
			UIManager.setLookAndFeel(UIManager
					.getSystemLookAndFeelClassName());
		} catch (Exception e) {			 
			e.printStackTrace(); 
		}
		JPanel panel = new JPanel();
		panel.setLayout(null); 
		getContentPane().add(panel);	
		
		{			 
			panel.add(getTopPanel());
		}
		{			
			panel.add(getMidPanel());
		}
		System.out.println("TestExecutingDlg() Start01: "); 
		// From count 0 the bar reaches 98 after 98 ticks, about 9.8 seconds; that tick stops the
		// timer, resets count to 0 and disposes the dialog.
		timer = new Timer(100, new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (count >= 98) {
					timer.stop();
					progressBar.setValue(count);
					count = 0;
					fClose();
				} else {
					count++;
					progressBar.setValue(count);
				}
				System.out.println(" actionPerformed(): count: " + count);
			}
		});
		timer.start();
		System.out.println("TestExecutingDlg() Start02: "); 
		// count is still 0 here, so the first tick sets the bar back to 1.
		progressBar.setValue(10);
		repaint();	
	}

	public int getCount() {
		return count;
	}

	protected JPanel getTopPanel() {
		if (panel_top == null) {
			panel_top = new JPanel();
			panel_top.setLayout(null);
			panel_top.setBounds(10, 4, 376, 52);
			textField=new JTextField();
			textField.setBounds(10,7, 356, 37);
			textField.setText("程序运行中，请稍后...... ");
			panel_top.add(textField);
		}
		return panel_top;
	}

	protected JPanel getMidPanel() {
		if (panel_mid == null) {
			panel_mid = new JPanel();
			panel_mid.setLayout(null);
			panel_mid.setBounds(10, 60, 376, 52);
			panel_mid.add(getProgressBar());
		}
		return panel_mid;
	}

	protected JProgressBar getProgressBar() {
		if (progressBar == null) {
			// The range is 1 to 100, and setValue(0) is clamped to the minimum, so the bar starts
			// at 1.
			progressBar = new JProgressBar(1, 100);
			progressBar.setBounds(10, 5, 354, 37);
			progressBar.setStringPainted(true);
			progressBar.setValue(0);
			progressBar.setStringPainted(true);
		}
		return progressBar;
	}
 
	public void fClose(){ 
		dispose(); 
	}
	
	public int setProgressBar(int nValue) {
		System.out.println("setProgressBar()nValue: " + nValue + "count: " + count);
		// Values outside 0 to 100 return -1 with nothing changed; a valid value is shown after a
		// random pause of up to 5 s.
		if (nValue >= 0 && nValue <= 100) 
		{					
			 Random random = new Random();
			try
			{
				Thread.sleep(random.nextInt(5000)); 
			}
			catch(InterruptedException ignore)
			{
				
			}
			progressBar.setValue(nValue);   
			if (nValue == 100)
			{ 
				timer.start();
				// With count at 99, the next tick takes the >= 98 branch, stops the timer, shows
				// 99 and disposes the dialog.
				count = nValue - 1;				 
				try
				{
					Thread.sleep(random.nextInt(3000));					    
				}
				catch(InterruptedException ignore)
				{
					
				}			
				if ( count >= 100)
				{
						setVisible(false);
						dispose();				    					
				}	
			}			
			return 0;
		} else {
			return -1;
		}
	} 
}
